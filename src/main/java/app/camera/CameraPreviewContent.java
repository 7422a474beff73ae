/*
 * A restart callback that recomposes the photo quest screen with the navigator, context, index,
 * camera id and titles captured at construction. Compose calls it with a composer when the scope
 * is restarted. The saved changed bits, rather than the incoming ones, are passed on after bit 0
 * is set.
 */
package app.camera;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

public final class CameraPreviewContent implements Function2 {
    public final int branch;
    public final NavController navigator;
    public final Context context;
    public final int index;
    public final String cameraId;
    public final String title;
    public final String subtitle;
    /**
     * These are the changed-parameter bits of the first call. They are reused on every restart.
     */
    public final int changedBits;

    public CameraPreviewContent(
            NavController navController,
            Context context,
            int index,
            String cameraId,
            String title,
            String subtitle,
            int changedBits,
            int branch
    ) {
        this.branch = branch;
        navigator = navController;
        this.context = context;
        this.index = index;
        this.cameraId = cameraId;
        this.title = title;
        this.subtitle = subtitle;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        // Both branch values lead to the same screen call with the same arguments.
        switch (branch) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changedInt).intValue();
                // Or-ing in 1 sets the lowest changed bit, which Compose reads as a forced
                // recomposition. For example, saved bits 6 become 7 before updateChangedFlags
                // adjusts them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                PhotoQuestScreenKt.PhotoQuestScreen(
                        navigator, context, index, cameraId, title, subtitle, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changedInt).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                PhotoQuestScreenKt.PhotoQuestScreen(
                        navigator, context, index, cameraId, title, subtitle, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
