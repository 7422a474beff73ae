/*
 * Fetches the users marked ready for one fair through the shared SupabaseApi instance, as a
 * coroutine body that runs to the end without suspending. invoke creates a fresh copy and calls
 * invokeSuspend, which returns the result of execute() directly. Any exception, checked or not,
 * leaves unchanged through sneakyThrow.
 */
package app.dalbeza.ui;

import fair.quest.fairquest.SupabaseApi;

import app.screens.SupabaseApiHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchReadyUsersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $fairId;

    public FetchReadyUsersCoroutine(int i, Continuation continuation) {
        super(2, continuation);
        this.$fairId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchReadyUsersCoroutine(this.$fairId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchReadyUsersCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            SupabaseApi.Companion.getClass();
            SupabaseApi value = (SupabaseApi) SupabaseApiHolder.lazyDefault.getValue();
            // Builds a PostgREST equality filter, so fair id 12 gives "eq.12".
            String filter = "eq." + this.$fairId;
            // Only the line breaks are removed from the select list, so the indentation spaces
            // stay inside app_users( ... ).
            return value.getReadyUsersForFair("user_id,\napp_users(\n    username,\n    profile_image_url,\n    level\n)".replace("\n", ""), filter).execute();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions from execute() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this throws the original throwable as it is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
