/*
 * Compose content for the edit-profile save button. It keeps a kind-1 EditProfileSaveAction in the
 * composition slot as the click handler and renders a TextButton whose label is the shared
 * EditProfileButtonLambda. The action is rebuilt only when the context, display name or activity
 * changes, and on the first composition. The five MutableState holders are handed to the action
 * but are not compared, so a new holder instance alone does not replace the remembered action.
 */
package app.profile;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.profile_character.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditProfileButtonContent implements Function2 {
    public final Context $context;
    public final String $displayName;
    public final EditProfileActivity $this_EditProfileUI;
    public final MutableState $primaryState;
    public final MutableState $imageState;
    public final MutableState $classState;
    public final MutableState $clanState;
    public final MutableState $alignmentState;

    public EditProfileButtonContent(Context context, MutableState primaryState, MutableState imageState, MutableState classState, MutableState clanState, MutableState alignmentState, EditProfileActivity activity, String displayName) {
        this.$context = context;
        this.$displayName = displayName;
        this.$this_EditProfileUI = activity;
        this.$primaryState = primaryState;
        this.$imageState = imageState;
        this.$classState = classState;
        this.$clanState = clanState;
        this.$alignmentState = alignmentState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low two-bit value of 2 means no argument changed; if the composer also allows
        // skipping, the whole body is skipped and the previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-130049920, changed, -1, "fair.quest.fairquest.profile_character.EditProfileActivity.EditProfileUI.<anonymous>.<anonymous> (EditProfileActivity.kt:262)");
            }

            // The replaceable group gives the remembered action its own slot, so rememberedValue
            // below reads back the action stored on the previous composition.
            composer.startReplaceableGroup(-324477051);
            // Non-short-circuit | makes all three comparisons run every time, so each one records
            // its value in its slot even when an earlier one already reported a change.
            boolean isChanged = composer.changedInstance(this.$context) | composer.changed(this.$displayName) | composer.changed(this.$this_EditProfileUI);
            Object remembered = composer.rememberedValue();
            // Composer.Companion.getEmpty() is what an unused slot returns, so on first
            // composition the action is always created and stored even though nothing changed.
            if (isChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new EditProfileSaveAction(this.$context, this.$primaryState, this.$imageState, this.$classState, this.$clanState, this.$alignmentState, this.$this_EditProfileUI, this.$displayName);
                composer.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            composer.endReplaceableGroup();
            // The label lambda is a static singleton, so Compose sees the same content instance on
            // every pass.
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) EditProfileComposableLambdas.EditProfileButtonLambda, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
