/*
 * A no-argument callback that starts the photo check-in upload coroutine while a shared launched
 * flag is false. It sets the flag to true before launching, and hands the same flag, the upload
 * state and the route data to the coroutine.
 */
package app.camera;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

public final class CameraLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState isLaunched;
    public final Context context;
    public final String label;
    public final int index;
    public final NavController navigator;
    public final String fairName;
    public final MutableState uploadState;

    public CameraLaunchAction(
            CoroutineScope coroutineScope,
            MutableState launchedState,
            Context context,
            String label,
            int index,
            NavController navController,
            String fairName,
            MutableState uploadState
    ) {
        scope = coroutineScope;
        isLaunched = launchedState;
        this.context = context;
        this.label = label;
        this.index = index;
        navigator = navController;
        this.fairName = fairName;
        this.uploadState = uploadState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = isLaunched;
        // This guards against repeated taps. While the flag is true, invoke does nothing, so no
        // second coroutine starts from this callback.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            // The flag is set before the launch, so a call that arrives before the coroutine
            // starts still sees true.
            mutableState.setValue(Boolean.TRUE);
            PhotoCheckinUploadCoroutine photoCheckinUploadCoroutine = new PhotoCheckinUploadCoroutine(
                    context, label, index, navigator, fairName, uploadState, mutableState, null);
            // A default start schedules the coroutine on the scope at once. invoke returns Unit
            // without waiting for the upload.
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, photoCheckinUploadCoroutine);
        }
        return Unit.INSTANCE;
    }
}
