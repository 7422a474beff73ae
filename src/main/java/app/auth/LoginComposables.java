/*
 * Holds four shared composable lambdas, each wrapping a lambda from AuthScreenLambdas or
 * AuthPreviewLambdas with a fixed integer key and tracked set to false; they are built once when
 * the class loads and reused afterwards.
 */
package app.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(833520940, false, AuthScreenLambdas.lambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(818069803, false, AuthScreenLambdas.lambda2);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(107755924, false, AuthScreenLambdas.lambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2024713005, false, AuthPreviewLambdas.lambda4);
}
