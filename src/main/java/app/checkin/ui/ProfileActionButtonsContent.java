/*
 * Keeps the arguments of one profileActionButtons call so the composition can rerun it with a
 * fresh Composer. The call uses the context, fair list, check-in state, coroutine scope, loading
 * state and the caller's changed flags. All fields are final and set once, so every rerun sees the
 * check-in and loading values from when the object was built.
 */
package app.checkin.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Recomposes the profile action buttons
public final class ProfileActionButtonsContent implements Function2 {

    public final boolean hasCheckedIn;

    public final boolean isLoading;

    /**
     * Only this captured value feeds updateChangedFlags. The changed argument given to invoke is
     * not used.
     */
    public final int changed;

    public final List fairs;

    public final Context context;

    public final CoroutineScope coroutineScope;

    /**
     * hasCheckedIn is passed third, before the scope.
     */
    public ProfileActionButtonsContent(Context context, List fairs, boolean hasCheckedIn, CoroutineScope coroutineScope, boolean isLoading, int changed) {
        this.context = context;
        this.fairs = fairs;
        this.hasCheckedIn = hasCheckedIn;
        this.coroutineScope = coroutineScope;
        this.isLoading = isLoading;
        this.changed = changed;
    }

    /**
     * Casting the second argument to Integer throws ClassCastException for any other type, and a
     * null throws on intValue. Its value is then ignored.
     */
    @Override
    public Object invoke(Object v, Object i2) {
        Composer composer = (Composer) v;
        ((Integer) i2).intValue();
        // Restarting passes the arguments captured at creation, with bit 1 ORed into the stored
        // flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        BottomProfileScreenMenuKt.profileActionButtons(context, fairs, hasCheckedIn, coroutineScope, isLoading, composer, flags);
        return Unit.INSTANCE;
    }
}
