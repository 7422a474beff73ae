package app.compose.screens;

import results.ResultKt;
import scopes.CoroutineScope;
import continuations.Continuation;
import suspension.CoroutineSingletons;
import lambdas.SuspendLambda;
import text.CharsetDefaults;

import java.net.URL;
import java.nio.charset.Charset;

import functions.ComposableFunction2;
import core.UnitValue;

/**
 * Coroutine body that reads text from a URL and returns it as a string.
 */
public final class FetchTextSuspend extends SuspendLambda implements ComposableFunction2 {
    public final String url;

    public FetchTextSuspend(String url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each start gets a fresh instance bound to the new completion, keeping the same URL.
        return new FetchTextSuspend(this.url, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchTextSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.checkFailure(result);
            URL target = new URL(this.url);
            Charset charset = CharsetDefaults.DEFAULT_CHARSET;
            byte[] bytes = com.bumptech.glide.d_2.C(target);
            // The bytes are decoded with the default charset regardless of what the server
            // declares.
            return new String(bytes, charset);
        } catch (Throwable thrown) {
            // Any exception, checked ones such as a malformed URL included, reaches the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
