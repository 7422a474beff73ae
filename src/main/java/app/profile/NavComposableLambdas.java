/*
 * Holds one static ComposableLambda that wraps NavProfileComposable, with the same key that
 * NavProfileComposable uses for its trace event.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavComposableLambdas {
   public static final ComposableLambda NavProfileLambda = ComposableLambdaKt.composableLambdaInstance(1220862043, false, NavProfileComposable.INSTANCE);
}
