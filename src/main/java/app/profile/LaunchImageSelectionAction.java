/*
 * Click handler that opens ProfileImageSelectionActivity through the captured launcher, so
 * whatever that activity returns goes to the launcher's result callback. All four kind branches
 * build the same explicit intent, so kind only tells the call sites apart.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;

import fair.quest.fairquest.profile_character.ProfileImageSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchImageSelectionAction implements Function0 {
    // Identifies the call site this action was created for.
    public final int kind;
    public final ManagedActivityResultLauncher $profileImageLauncher;
    /**
     * Needed to build the explicit intent that names ProfileImageSelectionActivity.
     */
    public final Context $context;

    public LaunchImageSelectionAction(ManagedActivityResultLauncher profileImageLauncher, Context context, int kind) {
        this.kind = kind;
        this.$profileImageLauncher = profileImageLauncher;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The explicit intent targets one activity class, so no chooser appears; a new
                // intent is created on each launch.
                this.$profileImageLauncher.launch(new Intent(this.$context, ProfileImageSelectionActivity.class));
                return Unit.INSTANCE;
            case 1:
                this.$profileImageLauncher.launch(new Intent(this.$context, ProfileImageSelectionActivity.class));
                return Unit.INSTANCE;
            case 2:
                this.$profileImageLauncher.launch(new Intent(this.$context, ProfileImageSelectionActivity.class));
                return Unit.INSTANCE;
            default:
                this.$profileImageLauncher.launch(new Intent(this.$context, ProfileImageSelectionActivity.class));
                return Unit.INSTANCE;
        }
    }
}
