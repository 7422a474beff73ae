/*
 * Gives several composable slots a body that draws nothing. When its changed argument allows it
 * and the composer is skipping, it skips to the end of the current group. Otherwise it returns
 * Unit with no effect.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The remaining composable-singleton bodies of the arena screens (DalbeZaLambdas lambda1, 2, 6-9,
 * 13, 14 and DalbeZaLambdaHolder). Like DalbeZaScreenLambda's kinds 0, 1, 3 and 4 they draw
 * nothing of their own.
 */
public final class DalbeZaEmptyLambda implements Function2 {
  /**
   * The nine instances behave identically. They differ only by identity, so reference comparisons
   * between them are never equal.
   */
  public static final DalbeZaEmptyLambda VARIANT_0 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_1 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_2 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_3 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_4 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_5 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_6 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_7 = new DalbeZaEmptyLambda();
  public static final DalbeZaEmptyLambda VARIANT_8 = new DalbeZaEmptyLambda();

  private DalbeZaEmptyLambda() {
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The skip happens only when the low two bits equal 2. For example, changed 2 or 6 gives 2 and
    // can skip, while changed 1 or 3 never skips.
    if ((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
      ((Composer) composer).skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
