/*
 * Deletes the stored feedback-submitted flag inside a preferences edit: create binds the
 * MutablePreferences to a fresh instance, invoke runs that instance's body at once, and the body
 * removes the key named feedback_submitted.
 */
package app.feedback;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that removes the feedback_submitted entry from the sink it is given.
 */
public final class ClearFeedbackSubmittedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object sink;

    public ClearFeedbackSubmittedLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Arity 2 matches Function2, and each call gets its own instance, so two edits never share
        // one sink.
        ClearFeedbackSubmittedLambda collector = new ClearFeedbackSubmittedLambda(2, continuation);
        collector.sink = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body never suspends, so invokeSuspend's return value is dropped and Unit is
        // returned; an argument that is not MutablePreferences fails the cast.
        Object collector = create((MutablePreferences) value, (Continuation) completion);
        Unit unitValue = Unit.INSTANCE;
        ((ClearFeedbackSubmittedLambda) collector).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if a failed Result is passed in; invoke passes Unit, which is not one.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.sink).remove(new Preferences.Key("feedback_submitted"));
        return Unit.INSTANCE;
    }
}
