/*
 * Holds the screen's composable body as one shared, untracked ComposableLambda instance, created
 * when the class loads.
 */
package app.petcare;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PetScreenLambdas {
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(1170346901, false, PetComposeLambdas.screenLambda);
}
