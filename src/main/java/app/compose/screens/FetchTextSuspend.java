/*
 * Coroutine body that downloads a URL's full response and returns it as a UTF-8 string; it has no
 * suspension point, so the read blocks whichever thread runs it.
 */
package app.compose.screens;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Charsets;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FetchTextSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public FetchTextSuspend(String url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run of the coroutine gets its own instance bound to the given completion.
        return new FetchTextSuspend(this.url, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchTextSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // If the coroutine is resumed with a failure, that exception is thrown here before any
            // network access.
            ResultKt.throwOnFailure(result);
            URL target = new URL(this.url);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = kotlin.io.TextStreamsKt.readBytes(target);
            return new String(bytes, charset);
        } catch (Throwable thrown) {
            // Rethrows the exception unchanged, so checked ones such as MalformedURLException
            // reach the caller without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}
