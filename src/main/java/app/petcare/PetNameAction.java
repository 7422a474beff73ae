package app.petcare;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import w4.EntryType;
import w4.Pet;

public final class PetNameAction implements N5.a_2 {
    public final O0.x_2 reviveUseCase;
    public final Pet pet;
    public final EntryType petKind;
    public final Context context;
    public final MutableState nameState;

    public PetNameAction(O0.x_2 reviveUseCase, Pet pet, EntryType petKind, Context context, MutableState nameState) {
        this.reviveUseCase = reviveUseCase;
        this.pet = pet;
        this.petKind = petKind;
        this.context = context;
        this.nameState = nameState;
    }

    @Override
    public final Object invoke() {
        // Only the first branch passes anything on; the else branch just shows a short prompt and
        // records nothing.
        if (!e7.h_2.u0((String) this.nameState.getValue())) {
            String name = (String) this.nameState.getValue();
            String petId = this.pet.id;
            String kind = this.petKind.name();
            // Example: name Rex, pet id 7 and kind K give name_pet/Rex/7/K; a slash inside the
            // name adds extra segments.
            String key = "name_pet/" + name + "/" + petId + "/" + kind;
            O0.x_2.k(this.reviveUseCase, key, null, 6);
        } else {
            Toast.makeText(this.context, "Please enter a name for your pet", 0).show();
        }
        return z5.x_2.a;
    }
}
