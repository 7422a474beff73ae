/*
 * Keeps PetNotifier.showNotification's progress and locals while it is suspended, so the work can
 * resume after an awaited step. invokeSuspend records the outcome in result and calls
 * showNotification again with this object.
 */
package app.petcare;

import android.app.PendingIntent;
import android.content.Context;

// Continuation state of PetNotifier.showNotification
public final class ShowNotificationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PetNotifier notifier;
    public int label;
    /**
     * These fields, together with the intents below, hold the locals that must survive a
     * suspension.
     */
    public String petId;
    public String petName;
    public String gameId;
    public Context context;
    public PendingIntent feedIntent;
    public PendingIntent playIntent;
    public Object result;

    public ShowNotificationContinuation(PetNotifier notifier, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.notifier = notifier;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit tells showNotification that this call resumes its own continuation.
        this.label |= Integer.MIN_VALUE;
        return this.notifier.showNotification(null, null, null, null, this);
    }
}
