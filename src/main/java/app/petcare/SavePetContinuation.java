package app.petcare;

import w4.CalendarEntry;
import w4.PetState;

// Continuation state of PetNotifier.archivePet
public final class SavePetContinuation extends F5.c {
    public final PetNotifier owner;
    public int label;
    /**
     * These fields keep archivePet's locals alive across its suspension points.
     */
    public CalendarEntry reviveTarget;
    public PetState config;
    public Object result;
    public Object data;

    public SavePetContinuation(PetNotifier owner, F5.c cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit makes archivePet resume from this object; null arguments are ignored.
        this.label |= Integer.MIN_VALUE;
        return this.owner.archivePet(null, null, this);
    }
}
