/*
 * Coroutine body for the manual check-in button. When the user is not yet checked in, it asks
 * FairRepository to fetch the fair list, passing a CameraLifecycleEffect built from the captured
 * scope, state, context and preferences, plus a kind-0 FairFetchErrorHandler. When the user is
 * already checked in, it only shows a toast. It never suspends itself, so one invokeSuspend call
 * completes it.
 */
package app.checkin.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.fair_and_filters.Fair;
import fair.quest.fairquest.fair_and_filters.FairRepository;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Manual check-in: fetches the fairs unless already checked in
public final class FairCheckInCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean checkedIn;

    /**
     * Only the first element is ever looked at, and an empty list is accepted.
     */
    public final List fairs;

    public final Context context;

    public final androidx.datastore.core.DataStore preferences;

    public final CoroutineScope coroutineScope;

    public final MutableState state;

    public FairCheckInCoroutine(boolean checkedIn, List fairs, Context context, CoroutineScope coroutineScope, MutableState state, androidx.datastore.core.DataStore preferences, Continuation completion) {
        super(2, completion);
        this.checkedIn = checkedIn;
        this.fairs = fairs;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.state = state;
        this.preferences = preferences;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // obj is ignored; the coroutine always works in the captured scope.
        return new FairCheckInCoroutine(checkedIn, fairs, context, coroutineScope, state, preferences, completion);
    }

    @Override
    public final Object invoke(Object o, Object completion) {
        return ((FairCheckInCoroutine) create((CoroutineScope) o, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // checkedIn is fixed at construction, so each launch acts on the value its launcher held
        // when invoked.
        if (!this.checkedIn) {
            // firstOrNull gives null for an empty list, which picks the text branch instead of
            // throwing.
            Fair fair = (Fair) kotlin.collections.CollectionsKt.firstOrNull(fairs);
            Object it;
            if (fair != null) {
                int fairId = fair.getId();
                it = new Integer(fairId);
            } else {
                it = "No fair ID found";
            }
            it.toString();
            // The fetch starts whether or not a first fair existed. Kind 0 picks the error
            // handler's fetch-failure toast, and the first callback captures the same scope,
            // state, context and preferences as this coroutine.
            FairRepository.INSTANCE.fetchFairs((kotlin.jvm.functions.Function1) new CameraLifecycleEffect(coroutineScope, state, context, preferences), new FairFetchErrorHandler(context, 0));
        } else {
            Toast.makeText(this.context, "\ud83d\udd52 You\u2019ve already checked in today!", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
