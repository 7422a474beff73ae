/*
 * Keeps the progress and live locals of PetNotifier.archivePet while it is suspended;
 * invokeSuspend stores the outcome and calls archivePet again, passing this object.
 */
package app.petcare;

import app.pets.PetState;
import app.pets.PetState;

// Continuation state of PetNotifier.archivePet
public final class ArchivePetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PetNotifier owner;
    public int label;
    public PetState reviveTarget;
    public PetState config;
    public Object result;
    public Object data;

    public ArchivePetContinuation(PetNotifier owner, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit marks this call as a resumption of archivePet's own continuation
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.archivePet(null, null, this);
    }
}
