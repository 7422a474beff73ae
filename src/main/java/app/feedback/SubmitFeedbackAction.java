/*
 * Click handler that starts feedback submission in the background: each invoke builds a fresh
 * SubmitFeedbackRoutine from the stored screen id, context, dismiss callback and the two states,
 * launches it in scope, and returns Unit without waiting.
 */
package app.feedback;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitFeedbackAction implements Function0 {
    public final CoroutineScope scope;
    public final String screenId;
    public final Context appContext;
    public final Function0 onDismiss;
    public final MutableState sending;
    public final MutableState feedbackText;

    public SubmitFeedbackAction(CoroutineScope scope, String screenId, Context appContext, Function0 onDismiss, MutableState sending, MutableState feedbackText) {
        this.scope = scope;
        this.screenId = screenId;
        this.appContext = appContext;
        this.onDismiss = onDismiss;
        this.sending = sending;
        this.feedbackText = feedbackText;
    }

    @Override
    public final Object invoke() {
        String screenId = this.screenId;
        MutableState sending = this.sending;
        MutableState feedbackText = this.feedbackText;
        Context appContext = this.appContext;
        Function0 onDismiss = this.onDismiss;
        SubmitFeedbackRoutine routine = new SubmitFeedbackRoutine(screenId, appContext, onDismiss, sending, feedbackText, null);
        // An empty context keeps the scope's own context, and DEFAULT start schedules the body at
        // once; repeated clicks launch separate coroutines, and failures surface through the scope
        // rather than here.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, routine);
        return Unit.INSTANCE;
    }
}
