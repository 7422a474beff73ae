/*
 * Composable navigation-destination content that shows the premium features screen with the two
 * captured sizes and a click handler. The handler is a NavigationAction over the captured
 * NavHostController, kept in the composer's remembered slot so recompositions reuse it. Trace
 * start and end calls bracket the work only while a composition trace is running, and the received
 * flags go only to the trace start.
 */
package app.profile;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.premium.PremiumFeatureScreenKt;
import app.screens.NavigationAction;

import kotlin.Unit;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class NavAvatarLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final int sizeA;
    public final int sizeB;
    public final NavHostController navState;

    public NavAvatarLambda(int sizeA, int sizeB, NavHostController navState) {
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object animatedContentScope,
                         Object navBackStackEntry,
                         Object composer,
                         Object flags) {
        AnimatedContentScope scope = (AnimatedContentScope) animatedContentScope;
        NavBackStackEntry entry = (NavBackStackEntry) navBackStackEntry;
        Composer composerObj = (Composer) composer;
        int flagsInt = ((Number) flags).intValue();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                793592314,
                flagsInt,
                -1,
                "fair.quest.fairquest.profile_character.UserProfileActivity.NavContent.<anonymous>.<anonymous>.<anonymous> (UserProfileActivity.kt:97)");
        }

        // Remembered click handler, recreated when the nav controller changes.
        composerObj.startReplaceableGroup(-836898219);
        // A new NavigationAction is built when navState is a different instance from the last
        // composition, or when the slot is still empty on first composition; otherwise the stored
        // one is reused, so the click lambda keeps its identity across recompositions.
        boolean shouldUpdate = composerObj.changedInstance(navState);
        Object next = composerObj.rememberedValue();
        if (shouldUpdate || next == Composer.Companion.getEmpty()) {
            NavigationAction action = new NavigationAction(navState, 4);
            composerObj.updateRememberedValue(action);
            next = action;
        }
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) next;
        // Closing the replaceable group after the slot is read or written keeps the composer's
        // group starts and ends paired.
        composerObj.endReplaceableGroup();

        // The trailing 0 passes no changed-state bits to the callee, so the flags received in
        // invoke are not forwarded.
        PremiumFeatureScreenKt.showPremiumFeatures(sizeA, sizeB, onClick, composerObj, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
