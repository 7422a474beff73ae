/*
 * Runs as a one-shot coroutine body that reads the pet list held by a Compose State and acts on
 * the sync flags through WorkManager or PetReminderNotification. invoke builds a fresh instance
 * through create, copying the context and state, then runs invokeSuspend on it with Unit. The body
 * has no suspension point, so it finishes in that one pass and returns Unit.
 */
package app.screens;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.work.WorkManager;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import notifications.PetReminderNotification;

import app.pets.PetState;

/**
 * Checks the pet list once. If every pet is synced, finished work is pruned from WorkManager.
 * Otherwise a notification is shown.
 */
public final class CheckNotificationsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Read when invokeSuspend runs, not when the lambda is built, so the check sees the list as it
     * is at that moment.
     */
    public final State<List<PetState>> state;

    public CheckNotificationsSuspend(Context context, State<List<PetState>> state, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CheckNotificationsSuspend lambda = (CheckNotificationsSuspend) this.create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object providedValue, Continuation continuation) {
        return new CheckNotificationsSuspend(context, state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before the list is read.
        ResultKt.throwOnFailure(result);

        Context appContext = context;
        List<PetState> petList = state.getValue();
        // An empty list skips both branches, so nothing is pruned and no notification is shown.
        if (!petList.isEmpty()) {
            boolean allSynced = true;
            // Stops at the first unsynced pet; for [synced, unsynced, synced] the second entry
            // clears allSynced and the notification is shown.
            for (PetState pet : petList) {
                if (!pet.synced) {
                    allSynced = false;
                    break;
                }
            }
            if (allSynced) {
                // The scheduler comes from appContext; pruning runs on its own task thread.
                WorkManager scheduler = WorkManager.getInstance(appContext);
                scheduler.pruneWork();
            } else {
                PetReminderNotification.showNotification(appContext);
            }
        }
        return Unit.INSTANCE;
    }
}
