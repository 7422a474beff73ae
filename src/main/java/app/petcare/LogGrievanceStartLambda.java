package app.petcare;

// Suspend lambda run on the preferences: drops the grievance start time
public final class LogGrievanceStartLambda extends F5.i_2 implements N5.n_2 {
    public Object data;

    public LogGrievanceStartLambda(int arity, D5.d_2 cont) {
        super(arity, cont);
    }

    @Override
    public final D5.d_2 create(Object value, D5.d_2 continuation) {
        // Every run gets a fresh instance carrying its own argument; the passed arity is ignored
        // here and 2 is always used.
        LogGrievanceStartLambda lambda = new LogGrievanceStartLambda(2, continuation);
        lambda.data = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LogGrievanceStartLambda) create((G0.b_2) p1, (D5.d_2) p2)).invokeSuspend(z5.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        E5.a_2 coroutineSingletons = E5.a_2.COROUTINE_SUSPENDED;
        // Single step that never suspends, so the call returns straight away.
        a.a_2.W(o);
        G0.b_2 received = (G0.b_2) this.data;
        received.c(GrievanceKeys.startTimeKey);
        return z5.x_2.a;
    }
}
