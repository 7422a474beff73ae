/*
 * Builds the list and empty-state composable bodies once, as shared ComposableLambda instances.
 * Each is keyed by its integer and created untracked.
 */
package app.petcare;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PetListLambdas {
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(-684319962, false, GraveyardComposeLambdas.listLambda);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1269106374, false, PetComposeLambdas.emptyLambda);
}
