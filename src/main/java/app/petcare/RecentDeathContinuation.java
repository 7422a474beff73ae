/*
 * Holds the suspended progress of PetNotifier.isRecentDeath; invokeSuspend records the outcome and
 * calls it again with this object.
 */
package app.petcare;

// Continuation state of PetNotifier.isRecentDeath
public final class RecentDeathContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PetNotifier owner;
    public int label;
    public Object result;

    public RecentDeathContinuation(PetNotifier owner, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks the next isRecentDeath call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isRecentDeath(null, this);
    }
}
