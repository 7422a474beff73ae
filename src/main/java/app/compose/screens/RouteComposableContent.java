/*
 * Redraws one screen part from a restart scope, choosing the composable by route and casting the
 * stored receiver to the type that route needs. Five of the six branches unbox the changed
 * argument only to reject null, set the lowest bit of the stored flags, pass them through
 * updateChangedFlags and return Unit. Route 1 instead hands both raw values to NearbyFairsActivity
 * and returns whatever that call gives back.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fair.quest.fairquest.fair_and_filters.HighlightedFair;
import fair.quest.fairquest.fair_and_filters.NearbyFairsActivity;
import fair.quest.fairquest.login.LoginActivity;

import app.screens.AppScreens;
import app.profile.ProfileImageSelectionScreenKt;
import app.petcare.TombstoneScreenKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pets.PetState;
import kotlin.Unit;

/**
 * Recompose entry chosen by route, where each route expects its own receiver type: 0 a month label
 * String, 1 NearbyFairsActivity, 2 HighlightedFair, 3 LoginActivity, 4 the image-selection
 * callback (a Function1), and any other value PetState.
 */
public final class RouteComposableContent implements Function2 {
    public final int route;
    public final Object receiver;
    /**
     * Changed flags captured when the scope was created; most routes adjust them before use.
     */
    public final int flags;

    public RouteComposableContent(Object receiver, int flags, int route) {
        this.route = route;
        this.receiver = receiver;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object target = receiver;
        int flagValue = flags;
        // A receiver that does not match the route fails with ClassCastException at the cast
        // below.
        int routeValue = route;

        Composer composer = (Composer) composerArg;
        Integer changedBoxed = (Integer) changedArg;
        switch (routeValue) {
            case 0:
                changedBoxed.getClass();
                int monthFlags = RecomposeScopeImplKt.updateChangedFlags(flagValue | 1);
                TopMenuBarKt.MonthDropdownButton((String) target, composer, monthFlags);
                return unit;
            case 1:
                // Unlike the other routes, the changed value is kept, and the flags are passed
                // without setting the low bit or calling updateChangedFlags.
                int changed = changedBoxed;
                return NearbyFairsActivity.rerenderNoFairsFoundMessage((NearbyFairsActivity) target, flagValue, composer, changed);
            case 2:
                changedBoxed.intValue();
                int tierFlags = RecomposeScopeImplKt.updateChangedFlags(flagValue | 1);
                AppScreens.TierFairCard((HighlightedFair) target, composer, tierFlags);
                return unit;
            case 3:
                changedBoxed.intValue();
                int loginFlags = RecomposeScopeImplKt.updateChangedFlags(flagValue | 1);
                ((LoginActivity) target).LoginScreenUI(composer, loginFlags);
                return unit;
            case 4:
                changedBoxed.intValue();
                int profileFlags = RecomposeScopeImplKt.updateChangedFlags(flagValue | 1);
                ProfileImageSelectionScreenKt.ProfileImageSelectionScreen(
                        (Function1) target, composer, profileFlags);
                return unit;
            // Any route outside 0 to 4, such as 7 or -1, treats the receiver as a PetState.
            default:
                changedBoxed.intValue();
                int tombstoneFlags = RecomposeScopeImplKt.updateChangedFlags(flagValue | 1);
                TombstoneScreenKt.TombstoneCard((PetState) target, composer, tombstoneFlags);
                return unit;
        }
    }
}
