/*
 * Compose content for the bottom bar of the user profile screen. It reads the current fair list
 * and the refreshing flag from their MutableState holders and passes them to profileActionButtons,
 * together with the context, scope and editable flag. Because the two states are read here, this
 * lambda recomposes when either one changes.
 */
package app.profile;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.checkin.ui.BottomProfileScreenMenuKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserProfileBottomBar implements Function2 {
    public final Context context;
    /**
     * Holds the list of fairs shown by the action buttons; it is read on every composition.
     */
    public final MutableState $fairsState;
    public final CoroutineScope scope;
    public final boolean $isEditable;
    /**
     * Holds a Boolean that tells whether a refresh is in progress; it is passed on unboxed.
     */
    public final MutableState $isRefreshing;

    public UserProfileBottomBar(Context context, MutableState fairsState, CoroutineScope scope, boolean isEditable, MutableState isRefreshing) {
        this.context = context;
        this.$fairsState = fairsState;
        this.scope = scope;
        this.$isEditable = isEditable;
        this.$isRefreshing = isRefreshing;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low two-bit value of 2 means nothing changed; with skipping allowed, the buttons are
        // left as they were.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2112155346, changed, -1, "fair.quest.fairquest.profile_character.UserProfileScreen.<anonymous> (UserProfileScreen.kt:174)");
            }

            // fairsState must hold a List and isRefreshing a Boolean; any other value fails
            // the cast, and a null refreshing flag fails to unbox.
            BottomProfileScreenMenuKt.profileActionButtons(this.context, (List) this.$fairsState.getValue(), ((Boolean) this.$isRefreshing.getValue()).booleanValue(), this.scope, this.$isEditable, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
