/*
 * Wraps three composable bodies, taken from GraveyardComposeLambdas and PetComposeLambdas, as
 * ComposableLambda instances. Each is built once when the class loads and is then reused.
 */
package app.petcare;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PetDialogLambdas {
    /**
     * The integer is the key Compose uses for that lambda's group. false creates the instance as
     * untracked.
     */
    public static final ComposableLambda sleepTitleLambda = ComposableLambdaKt.composableLambdaInstance(1939531487, false, GraveyardComposeLambdas.sleepTitleLambda);
    public static final ComposableLambda reviveLambda = ComposableLambdaKt.composableLambdaInstance(307437027, false, GraveyardComposeLambdas.reviveLambda);
    public static final ComposableLambda sleepConfirmLambda = ComposableLambdaKt.composableLambdaInstance(1210259172, false, PetComposeLambdas.sleepConfirmLambda);
}
