/*
 * Restart callback that calls one of eleven screen composables again for a captured
 * NavHostController. Index 0 gives inventory, 1 calendar and 2 vendor/performer selection. Indices
 * 3 to 8 give the AppScreens state, nearby, user profile, map, month and search screens. Index 9
 * gives create profile, and any other index gives the game hub. All cases except 2 derive their
 * flags the same way and return Unit.
 */
package app.inventory;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerSelectionScreenKt;

import app.screens.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.profile.ProfileScreens;
import app.content.GameHubScreenKt;

/**
 * Index selects which screen is recomposed; every case receives the same navController and
 * changed flags.
 */
public final class ScreenComposable implements Function2 {
    /**
     * Changed flags kept from the first composition. Every case except 2 turns them into the flags
     * it passes through updateChangedFlags.
     */
    public final int changed;
    /**
     * Fixed for each instance. It decides which screen every later call recomposes.
     */
    public final int index;
    public final NavHostController navController;

    /**
     * Argument order is (changed, index, navController), unlike the field order.
     */
    public ScreenComposable(int changed, int index, NavHostController navController) {
        this.index = index;
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                // Bit 0 is ORed in before updateChangedFlags, so a stored changed of 0 is passed
                // as 1 and one of 6 as 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InventoryScreenKt.InventoryScreen(this.navController, composer, flags);
                return unit;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                app.fairs.ui.CalendarScreenKt.CalendarScreen(this.navController, composer, flags);
                return unit;
            }
            case 2:
                // This case passes the stored changed as given and the caller's changed value, and
                // returns recomposeSelectionScreen's own result instead of Unit.
                return VendorPerformerSelectionScreenKt.recomposeSelectionScreen(this.navController, this.changed, composer, ((Integer) obj2).intValue());
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppScreens.StateScreen(this.navController, composer, flags);
                return unit;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppScreens.NearbyScreen(this.navController, composer, flags);
                return unit;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppScreens.UserProfileActivity(this.navController, composer, flags);
                return unit;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppScreens.MapScreen(this.navController, composer, flags);
                return unit;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppScreens.MonthScreen(this.navController, composer, flags);
                return unit;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppScreens.SearchScreen(this.navController, composer, flags);
                return unit;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreens.CreateProfileScreen(this.navController, composer, flags);
                return unit;
            }
            // Any index outside 0 to 9 renders ScreenContent.
            default: {
                // The code calls GameHubScreen here for any index below 0 or above 9, for example
                // -1 or 10.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GameHubScreenKt.GameHubScreen(this.navController, composer, flags);
                return unit;
            }
        }
    }
}
