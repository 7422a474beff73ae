/*
 * Suspend lambda that runs the captured OkHttp request on the captured client and returns the
 * Response. It does not switch threads, so the blocking call runs on whatever dispatcher the
 * caller launched it on. Any exception from execute, including a checked IOException, propagates
 * unchanged through rethrow.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ExecuteRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OkHttpClient $client;
    public final Request $request;

    public ExecuteRequestCoroutine(OkHttpClient client, Request request, Continuation continuation) {
        super(2, continuation);
        this.$client = client;
        this.$request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each start gets a new instance with the same client and
        // request.
        return new ExecuteRequestCoroutine(this.$client, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExecuteRequestCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // execute blocks until the response headers arrive; the caller receives the Response
            // and is responsible for closing it.
            return this.$client.newCall(this.$request).execute();
        } catch (Throwable thrown) {
            // rethrow itself always throws, so this throw statement never completes; it only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, with no
        // ClassCastException.
        throw (T) thrown;
    }
}
