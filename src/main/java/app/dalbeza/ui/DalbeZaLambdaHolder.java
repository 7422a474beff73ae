/*
 * Keeps one composable lambda, created once when the class loads, that wraps
 * DalbeZaEmptyLambda.VARIANT_0 under a fixed group key.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DalbeZaLambdaHolder {
  public static final ComposableLambda arenaScreenLambda =
      ComposableLambdaKt.composableLambdaInstance(811847757, false, DalbeZaEmptyLambda.VARIANT_0);
}
