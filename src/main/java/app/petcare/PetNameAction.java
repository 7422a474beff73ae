/*
 * Click handler that either moves on to naming the pet or asks for a name. It reads the typed text
 * from nameState. Only when that text has a non-whitespace character does it build a route from
 * the text, the pet's id and the kind's enum name, then navigate there. Otherwise it shows a short
 * toast.
 */
package app.petcare;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import app.pets.PetKind;
import app.pets.Pet;

public final class PetNameAction implements kotlin.jvm.functions.Function0 {
    public final androidx.navigation.NavController navController;
    public final Pet pet;
    public final PetKind petKind;
    public final Context context;
    public final MutableState nameState;

    public PetNameAction(androidx.navigation.NavController navController, Pet pet, PetKind petKind, Context context, MutableState nameState) {
        this.navController = navController;
        this.pet = pet;
        this.petKind = petKind;
        this.context = context;
        this.nameState = nameState;
    }

    @Override
    public final Object invoke() {
        // isBlank is true for both empty and whitespace-only text, so typing only spaces leads to
        // the toast.
        if (!kotlin.text.StringsKt.isBlank((String) this.nameState.getValue())) {
            String name = (String) this.nameState.getValue();
            String petId = this.pet.id;
            // name() returns the enum constant exactly as declared.
            String kind = this.petKind.name();
            // Example: name Rex, sprite id 7 and kind K give name_pet/Rex/7/K; the name is encoded,
            // so a slash in it stays in its segment.
            String key = "name_pet/" + android.net.Uri.encode(name) + "/" + petId + "/" + kind;
            // NavController throws IllegalArgumentException if no destination in the graph matches
            // this route.
            this.navController.navigate(key);
        } else {
            Toast.makeText(this.context, "Please enter a name for your pet", Toast.LENGTH_SHORT).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
