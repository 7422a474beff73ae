/*
 * Keeps the arguments of one CharacterProfileSection call so the composition can run it again. The
 * constructor captures the profile, level, count, pet list, selection, click callback and the
 * caller's changed flags. On each rerun, invoke passes them back with the new Composer. No field
 * changes after construction, so every rerun draws from the same values.
 */
package app.checkin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.CharacterProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes the character profile section
public final class CharacterProfileSectionContent implements Function2 {

    /**
     * This is the caller's changed bitmask. A stored 0 still reaches updateChangedFlags as 1,
     * because 0 | 1 = 1.
     */
    public final int changed;

    public final int level;

    public final int count;

    public final int selected;

    public final List pets;

    public final Function0 onClick;

    public final CharacterProfile character;

    /**
     * Parameter order matches the CharacterProfileSection call, with changed last.
     */
    public CharacterProfileSectionContent(CharacterProfile character, int level, int count, List pets, int selected, Function0 onClick, int changed) {
        this.character = character;
        this.level = level;
        this.count = count;
        this.pets = pets;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The second argument is unboxed and then dropped, so only the stored flags reach
     * CharacterProfileSection. A null argument there throws NullPointerException.
     */
    @Override
    public Object invoke(Object v, Object i2) {
        Composer composer = (Composer) v;
        ((Integer) i2).intValue();
        // The restart reuses the captured arguments, with bit 1 ORed into the stored flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CharacterProfileSectionKt.CharacterProfileSection(character, level, count, pets, selected, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
