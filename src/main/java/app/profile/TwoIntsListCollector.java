/*
 * Suspend lambda of three arguments that packs two ints and a list into a kotlin Triple. invoke
 * unboxes the ints and creates a new instance with the given continuation. It fills that
 * instance's fields and runs invokeSuspend directly, which returns the Triple without suspending.
 */
package app.profile;

import kotlin.ResultKt;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class TwoIntsListCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public List list;
    public int first;
    public int second;

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object sharedIntList, Object continuation) {
        int intA = ((Number)firstArg).intValue();
        int intB = ((Number)secondArg).intValue();
        List sharedList = (List)sharedIntList;
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation)continuation;
        // Each call builds its own instance, so separate calls never share first, second or list.
        TwoIntsListCollector lambda = new TwoIntsListCollector(4, cont);
        lambda.first = intA;
        lambda.second = intB;
        lambda.list = (List)sharedList;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int firstValue = this.first;
        int secondValue = this.second;
        List sharedIntList = (List)this.list;
        // The ints are boxed again for the Triple; e.g. arguments 2, 5 and [1] yield Triple(2, 5,
        // [1]).
        return new Triple(firstValue, secondValue, sharedIntList);
    }

    public TwoIntsListCollector(int arity, kotlin.coroutines.Continuation spec) {
        super(arity, spec);
    }
}
