package app.petcare;

// Suspend lambda run on the preferences: stores the graveyard value
public final class SaveGraveyardLambda extends F5.i_2 implements N5.n_2 {
    public final String graveyardValue;
    public Object scope;

    public SaveGraveyardLambda(String graveyardValue, D5.d_2 cont) {
        super(2, cont);
        this.graveyardValue = graveyardValue;
    }

    @Override
    public final D5.d_2 create(Object value, D5.d_2 continuation) {
        // The value captured at construction is carried into each fresh copy, so every run writes
        // the same string.
        SaveGraveyardLambda lambda = new SaveGraveyardLambda(graveyardValue, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveGraveyardLambda) create((G0.b_2) p1, (D5.d_2) p2)).invokeSuspend(z5.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        E5.a_2 coroutineSingletons = E5.a_2.COROUTINE_SUSPENDED;
        a.a_2.W(o);
        G0.b_2 received = (G0.b_2) this.scope;
        G0.e_2 ofeed = D3.b_2.G("pet_graveyard");
        // Throws NullPointerException here if the received object is null, before anything is
        // written.
        received.getClass();
        // Never suspends; the write happens in one step.
        received.e(ofeed, this.graveyardValue);
        return z5.x_2.a;
    }
}
