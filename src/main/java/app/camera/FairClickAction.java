/*
 * A click handler for a fair. An inactive fair only shows a toast. An active fair has its id and
 * name, plus the label, stored on the current back-stack entry, and then navigation goes to the
 * custom camera route custom_camera_screen/label/routeId/encodedName.
 */
package app.camera;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Unit;

import fair.quest.fairquest.fair_and_filters.Fair;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;


public final class FairClickAction implements Function0 {
    public final boolean isActive;
    public final Context context;
    public final NavController navigator;
    public final String label;
    public final int routeId;
    public final Fair fair;

    public FairClickAction(
            boolean isActive,
            Context context,
            NavController navController,
            String label,
            int routeId,
            Fair fair
    ) {
        this.isActive = isActive;
        this.context = context;
        navigator = navController;
        this.label = label;
        this.routeId = routeId;
        this.fair = fair;
    }

    @Override
    public final Object invoke() {
        if (!isActive) {
            // Duration 0 is Toast.LENGTH_SHORT. Nothing is stored and no navigation happens in
            // this case.
            Toast.makeText(context, "\u26d4 This fair is not active today.", 0).show();
        } else {
            NavController navController = navigator;
            NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
            Fair fair = this.fair;
            String routeLabel = label;
            // If there is no current entry or no saved-state handle, the values are not stored,
            // but the navigation below still runs.
            if (navBackStackEntry != null) {
                SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    savedStateHandle.set("fairId", fair.getId());
                    savedStateHandle.set("fairName", fair.getName());
                    savedStateHandle.set("label", routeLabel);
                }
            }
            // Uri.encode escapes spaces and slashes, so the name stays one route segment. For
            // example, label L, id 4 and name Spring Fair give
            // custom_camera_screen/L/4/Spring%20Fair.
            String encodedName = Uri.encode(fair.getName());
            StringBuilder sb = new StringBuilder("custom_camera_screen/").append(routeLabel).append("/");
            sb.append(routeId);
            // Null options and extras mean the default navigation behaviour.
            navController.navigate(sb + "/" + encodedName, null, null);
        }
        return Unit.INSTANCE;
    }
}
