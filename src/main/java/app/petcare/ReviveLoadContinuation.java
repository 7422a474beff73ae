package app.petcare;

// Continuation state of PetNotifier.isRecentDeath
public final class ReviveLoadContinuation extends F5.c {
    public final PetNotifier owner;
    public int label;
    public Object result;

    public ReviveLoadContinuation(PetNotifier owner, F5.c cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit marks this object as isRecentDeath's own resumed state; null unused.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isRecentDeath(null, this);
    }
}
