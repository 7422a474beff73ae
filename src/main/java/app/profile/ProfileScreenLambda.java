/*
 * Restart lambda that calls UserProfileActivity.NavContent again on the captured activity, passing
 * the captured controller, two ints and entries list, and using the composer supplied at
 * recomposition.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import fair.quest.fairquest.profile_character.UserProfileActivity;

import java.util.List;

import androidx.navigation.NavHostController;

public final class ProfileScreenLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UserProfileActivity activity;
    public final NavHostController navState;
    public final int flagA;
    public final int flagB;
    public final List entries;
    public final int changedFlags;

    public ProfileScreenLambda(UserProfileActivity activity, NavHostController navState, int flagA, int flagB, List entries, int changedFlags) {
        this.activity = activity;
        this.navState = navState;
        this.flagA = flagA;
        this.flagB = flagB;
        this.entries = entries;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerObj = (Composer) composer;
        int intFlags = ((Integer) flags).intValue();
        int stability = UserProfileActivity.stability;
        // The changed flags are rebuilt from the captured value with bit 0 set and passed through
        // updateChangedFlags; e.g. captured 4 becomes 5. The int received in invoke is not
        // forwarded.
        activity.NavContent(navState, flagA, flagB, entries,
            composerObj,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
