/*
 * Holds two composable lambda singletons, each built once when the class loads: one wraps the
 * feedback dialog title and the other the feedback button label, and neither is tracked.
 */
package app.feedback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackLambdas {
    public static final ComposableLambda feedbackDialogContent =
            ComposableLambdaKt.composableLambdaInstance(1957455564, false, FeedbackDialogTitle.INSTANCE);

    public static final ComposableLambda calendarFeedbackButton =
            ComposableLambdaKt.composableLambdaInstance(-991170170, false, FeedbackButtonLabel.INSTANCE);
}
