/*
 * Validates a character name in a fixed order. A blank name shows one toast, and a name flagged as
 * taken shows another. Otherwise nameValid is set to true. The name and the taken flag are
 * captured at construction, and nothing here ever sets nameValid back to false.
 */
package app.profile;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValidateNameAction implements Function0 {
    public final Context $context;
    public final boolean $isTaken;
    public final String $name;
    public final MutableState $nameValid;

    public ValidateNameAction(String name, Context context, boolean isTaken, MutableState nameValid) {
        this.$name = name;
        this.$context = context;
        this.$isTaken = isTaken;
        this.$nameValid = nameValid;
    }

    @Override
    public final Object invoke() {
        boolean isBlank = kotlin.text.StringsKt.isBlank(this.$name);
        if (isBlank) {
            Toast.makeText(this.$context, "Please enter a character name.", Toast.LENGTH_SHORT).show();
        } else if ($isTaken) {
            Toast.makeText(this.$context, "This name is already taken. Please choose another.", Toast.LENGTH_SHORT).show();
        } else {
            // This is the only path that changes nameValid; both failure paths leave it unchanged.
            this.$nameValid.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
