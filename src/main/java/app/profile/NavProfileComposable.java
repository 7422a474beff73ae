/*
 * Navigation destination content. It receives the animation scope, the back-stack entry, the
 * composer and the changed flags, ignores the scope and entry, and renders CreateAccountScreen.
 * The class keeps no state, so the single INSTANCE serves every use.
 */
package app.profile;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.auth.CreateAccountScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NavProfileComposable implements Function4 {
   public static final NavProfileComposable INSTANCE = new NavProfileComposable();

    @Override
    public Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Cast for the signature only; neither the scope nor the entry is used below.
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Tracing runs only while a Compose trace is being recorded and does not affect what is
        // drawn.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1220862043, changed, -1, "fair.quest.fairquest.profile_character.ComposableSingletons$UserProfileActivityKt.lambda-1.<anonymous> (UserProfileActivity.kt:93)");
        }

        // A changed value of 0 passes no parameter information, so CreateAccountScreen decides for
        // itself whether to skip.
        CreateAccountScreenKt.CreateAccountScreen(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
