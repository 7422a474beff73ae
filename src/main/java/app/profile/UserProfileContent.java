/*
 * Builds the UserProfileActivity screen content inside Compose. Unless the group can be skipped,
 * it obtains a NavHostController that is remembered across recompositions and passes it, with the
 * captured values, to NavContent. The level, XP and inventory are fixed when the object is built,
 * so showing new values needs a new instance.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fair.quest.fairquest.profile_character.UserProfileActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that creates a nav controller and hands it, with the level, XP and
 * inventory, to the activity's NavContent.
 */
public final class UserProfileContent implements Function2 {
    public final UserProfileActivity activity;
    public final int level;
    public final int xp;
    public final List inventory;

    public UserProfileContent(UserProfileActivity activity, int level, int xp, List inventory) {
        this.activity = activity;
        this.level = level;
        this.xp = xp;
        this.inventory = inventory;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low two-bit value of 2 means no input changed; if skipping is allowed, both the
        // controller lookup and NavContent are skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1916810094, changed, -1, "fair.quest.fairquest.profile_character.UserProfileActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserProfileActivity.kt:58)");
            }

            // No extra navigators are added; rememberNavController returns the same controller on
            // later compositions, so the back stack survives recomposition.
            androidx.navigation.NavHostController navController = androidx.navigation.compose.NavHostControllerKt.rememberNavController(new androidx.navigation.Navigator[0], composer, 0);
            // A changed value of 0 gives NavContent no parameter information, so it compares its
            // arguments itself.
            this.activity.NavContent(navController, this.level, this.xp, this.inventory, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
