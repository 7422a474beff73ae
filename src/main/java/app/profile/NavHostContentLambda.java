/*
 * Navigation-destination content that renders UserProfileScreen with the captured
 * NavHostController, index and entries list. The four invoke arguments arrive untyped, in the
 * order animated scope, back-stack entry, composer and changed flags. Only the composer is passed
 * on to the screen.
 */
package app.profile;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import java.util.List;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class NavHostContentLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final NavHostController navState;
    public final int index;
    public final List entries;

    public NavHostContentLambda(NavHostController navState, int index, List entries) {
        this.navState = navState;
        this.index = index;
        this.entries = entries;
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

        // The trace end below is guarded by the same check, so start and end stay paired whenever
        // tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1424362318,
                flagsInt,
                -1,
                "fair.quest.fairquest.profile_character.UserProfileActivity.NavContent.<anonymous>.<anonymous>.<anonymous> (UserProfileActivity.kt:83)");
        }

        // Passes 0 as the changed flags, so the flags received in invoke reach only the trace
        // call.
        UserProfileScreenKt.UserProfileScreen(navState, index, entries, composerObj,0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
