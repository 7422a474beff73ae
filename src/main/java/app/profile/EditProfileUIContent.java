/*
 * Restart lambda that calls EditProfileActivity.EditProfileUI again with the arguments it
 * captured, whenever Compose re-runs that scope. The changed value that Compose passes in is
 * unboxed but not used. The flags come instead from the captured $$changed, with bit 0 set, and
 * are passed through updateChangedFlags.
 */
package app.profile;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fair.quest.fairquest.profile_character.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditProfileUIContent implements Function2 {
    public final EditProfileActivity $this_EditProfileUI;
    public final Context $context;
    public final CharacterProfile $profile;
    public final String $displayName;
    public final Function1 $onCropImage;
    public final boolean $isError;
    /**
     * Changed-flags mask from the original EditProfileUI call; it is reused on each restart.
     */
    public final int $$changed;

    public EditProfileUIContent(EditProfileActivity activity, Context context, CharacterProfile profile, String displayName, Function1 onCropImage, boolean isError, int changed) {
        this.$this_EditProfileUI = activity;
        this.$context = context;
        this.$profile = profile;
        this.$displayName = displayName;
        this.$onCropImage = onCropImage;
        this.$isError = isError;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 forces the restarted call to recompose instead of skipping. For example, a
        // captured mask of 6 becomes 7 before updateChangedFlags adjusts it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        this.$this_EditProfileUI.EditProfileUI(this.$context, this.$profile, this.$displayName, this.$onCropImage, this.$isError, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
