/*
 * Composes the home destination. It remembers a coroutine scope tied to this point in the
 * composition, then calls MainActivity.HomeScreen with the NavHostController, the signed-in flag
 * captured at construction, and that scope. The four-argument invoke unboxes the navigation
 * framework's call and forwards it to the typed overload.
 */
package app.screens;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.compose.ComposeHelpers;

import fair.quest.fairquest.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class HomeRouteContent implements Function4 {
    public final MainActivity activity;
    public final NavHostController navController;
    public final boolean isSignedIn;

    public HomeRouteContent(MainActivity mainActivity, NavHostController navHostController, boolean z) {
        this.activity = mainActivity;
        this.navController = navHostController;
        this.isSignedIn = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, final int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(715694869, i, -1, "fair.quest.fairquest.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:583)");
        }
        Object remembered = ComposeHelpers.startGroupsAndGetRemembered(773894976, composer, -492369756);
        // Composer.Empty is returned only when nothing has been remembered at this slot, which is
        // the first composition. Later recompositions get the stored canceller, so the same scope,
        // and any coroutines launched in it, survive recomposition.
        if (remembered == Composer.Companion.getEmpty()) {
            // The scope is held by a CompositionScopedCoroutineScopeCanceller, which cancels it
            // when the composition forgets it.
            remembered = ComposeHelpers.rememberScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer), composer);
        }
        composer.endReplaceableGroup();
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();
        // Each endReplaceableGroup must match a group start made in this call; adding or removing
        // one leaves the composer's groups unbalanced.
        composer.endReplaceableGroup();
        this.activity.HomeScreen(this.navController, this.isSignedIn, coroutineScope, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
