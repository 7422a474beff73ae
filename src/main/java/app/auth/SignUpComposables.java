/*
 * Holds three shared composable lambdas: two wrap AuthScreenLambdas entries and one wraps an
 * AuthPreviewLambdas entry, each under its own fixed integer key, untracked, and created once when
 * the class loads.
 */
package app.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SignUpComposables {

    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(2066636405, false, AuthScreenLambdas.lambdaA);

    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-1793521364, false, AuthScreenLambdas.lambdaB);

    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(404048203, false, AuthPreviewLambdas.lambdaC);
}
