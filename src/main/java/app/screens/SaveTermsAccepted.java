package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores TRUE under "terms_accepted". Instances rebuilt by create always get arity 2.
 */
public final class SaveTermsAccepted extends SuspendLambda implements Function2 {
    public Object editor;

    public SaveTermsAccepted(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveTermsAccepted saveTermsAccepted = new SaveTermsAccepted(2, completion);
        saveTermsAccepted.editor = value;
        return saveTermsAccepted;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveTermsAccepted) create((G0.b_2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((G0.b_2) this.editor).e(new G0.e_2("terms_accepted"), Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
