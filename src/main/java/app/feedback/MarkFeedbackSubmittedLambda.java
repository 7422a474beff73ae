/*
 * Sets the feedback-submitted flag to true inside a preferences edit, using the key from
 * FeedbackPreferences; create binds the MutablePreferences and invoke runs the body immediately.
 */
package app.feedback;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MarkFeedbackSubmittedLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object sink;

    public MarkFeedbackSubmittedLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each create yields a new instance that holds its own sink.
        MarkFeedbackSubmittedLambda collector = new MarkFeedbackSubmittedLambda(2, continuation);
        collector.sink = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body never suspends, so invokeSuspend's return value is ignored and Unit comes back;
        // the argument must be MutablePreferences or the cast throws.
        Object collector = create((MutablePreferences) value, (Continuation) completion);
        Unit unitValue = Unit.INSTANCE;
        ((MarkFeedbackSubmittedLambda) collector).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when given a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.sink).set(FeedbackPreferences.INSTANCE.getFeedbackSubmittedKey(), Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
