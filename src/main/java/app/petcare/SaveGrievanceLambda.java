package app.petcare;

// Suspend lambda that navigates to the "grievance" route
public final class SaveGrievanceLambda extends F5.i_2 implements N5.n_2 {
    public final O0.x_2 analytics;

    public SaveGrievanceLambda(O0.x_2 analytics, D5.d_2 cont) {
        super(2, cont);
        this.analytics = analytics;
    }

    @Override
    public final D5.d_2 create(Object value, D5.d_2 continuation) {
        // The incoming value is dropped; only the captured analytics object is carried into the
        // copy.
        return new SaveGrievanceLambda(analytics, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveGrievanceLambda) create((h7.A_2) p1, (D5.d_2) p2)).invokeSuspend(z5.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        E5.a_2 coroutineSingletons = E5.a_2.COROUTINE_SUSPENDED;
        // Single step that never suspends, so the call completes at once.
        a.a_2.W(o);
        O0.x_2.k(analytics, "grievance", null, 6);
        return z5.x_2.a;
    }
}
