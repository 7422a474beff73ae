/*
 * Renders the pet detail screen for a navigation destination. It uses petName, imageResId and type
 * from the back-stack entry, with fallbacks, plus the controller, coroutine scope and context
 * captured at construction. A DispatchLambda built from the scope and context is remembered and
 * passed to PetDetailScreen as its entry-list action.
 */
package app.screens;

import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.checkin.ui.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import pets.PetDetailScreenKt;

public final class PetDetailLambda implements Function4 {
    public final Context context;
    public final NavHostController navController;
    /**
     * These are captured once per instance, and every composition reuses the same three
     * references.
     */
    public final CoroutineScope scope;

    public PetDetailLambda(NavHostController navController2, CoroutineScope coroutineScope, Context context2) {
        this.navController = navController2;
        this.scope = coroutineScope;
        this.context = context2;
    }

    @Override
    public final Object invoke(Object $this$composable, Object backStackEntry, Object composer, Object changed) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) $this$composable;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) backStackEntry;
        Composer activeComposer = (Composer) composer;
        // Null-checks the scope and entry, then yields the $changed flags.
        int $changed = ((Number) changed).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1041363092, $changed, -1, "fair.quest.fairquest.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:765)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String petName;
        // A missing bundle and a missing petName key both give "Unnamed".
        if (bundle == null || (petName = bundle.getString("petName")) == null) {
            petName = "Unnamed";
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        // The fixed fallback applies only when the entry has no bundle; a bundle without
        // imageResId yields 0 from getInt instead.
        int imageResId = bundle2 != null ? bundle2.getInt("imageResId") : 2131165432;
        BaseBundle bundle3 = navBackStackEntry.getArguments();
        String type;
        if (bundle3 == null || (type = bundle3.getString("type")) == null) {
            // A missing bundle and a missing type key both give "MUSHROOM".
            type = "MUSHROOM";
        }
        activeComposer.startReplaceableGroup(-267673445);
        CoroutineScope coroutineScope = this.scope;
        boolean scopeChanged = activeComposer.changedInstance(coroutineScope);
        Context context2 = this.context;
        // The plain | makes both changedInstance calls run. The action is rebuilt only when the
        // scope or context instance differs from the last composition.
        boolean invalid = scopeChanged | activeComposer.changedInstance(context2);
        Object obj3 = activeComposer.rememberedValue();
        if (invalid || obj3 == Composer.Companion.getEmpty()) {
            obj3 = new DispatchLambda(1, coroutineScope, context2);
            activeComposer.updateRememberedValue(obj3);
        }
        Function1 entryListAction = (Function1) obj3;
        activeComposer.endReplaceableGroup();
        // The captured navController goes straight to the screen, and the values read above are
        // passed as plain arguments.
        PetDetailScreenKt.PetDetailScreen(this.navController, petName, imageResId, type, entryListAction, activeComposer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
