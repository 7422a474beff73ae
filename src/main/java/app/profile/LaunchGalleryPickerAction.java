package app.profile;

import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchGalleryPickerAction implements Function0 {
    // Identifies the call site this action was created for.
    public final int kind;
    /**
     * Launcher registered by the composable; its result callback, not this action, handles the
     * selected image.
     */
    public final ManagedActivityResultLauncher $profileImageLauncher;

    public LaunchGalleryPickerAction(ManagedActivityResultLauncher profileImageLauncher, int kind) {
        this.kind = kind;
        this.$profileImageLauncher = profileImageLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                this.$profileImageLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            default: {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                this.$profileImageLauncher.launch(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
