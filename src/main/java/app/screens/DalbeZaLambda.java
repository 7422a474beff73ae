/*
 * Renders the duel screen for a navigation destination. It reads type, initiatorId, targetId and
 * fairId from the back-stack entry's arguments, falling back to defaults when they are absent. It
 * then obtains a DalbeZaViewModel from the current ViewModelStoreOwner and remembers an
 * ArenaWinnerHandler built from the view model, fairId, the three strings and a remembered
 * NavHostController. That handler goes to DalbeZaDuelScreen as its score callback, and the body
 * runs between a trace start and end while composition tracing is on.
 */
package app.screens;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.dalbeza.ui.DalbeZaDuelScreenKt;
import fair.quest.fairquest.dalbeza.DalbeZaViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class DalbeZaLambda implements Function4 {
    /**
     * One shared instance is enough because the lambda keeps no state; everything it uses comes
     * from its four arguments.
     */
    public static final DalbeZaLambda INSTANCE = new DalbeZaLambda();

    @Override
    public final Object invoke(Object $this$composable, Object backStackEntry, Object composer, Object changed) {
        final int fairId;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) $this$composable;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) backStackEntry;
        Composer activeComposer = (Composer) composer;
        // Null-checks the scope and entry, then yields the $changed flags.
        int $changed = ((Number) changed).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1210202246, $changed, -1, "fair.quest.fairquest.ComposableSingletons$MainActivityKt.lambda-8.<anonymous> (MainActivity.kt:975)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String type;
        // getString gives null for a missing key, and the short-circuit covers a missing bundle,
        // so in either case the type falls back to "tap".
        if (bundle == null || (type = bundle.getString("type")) == null) {
            type = "tap";
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        String initiatorId;
        if (bundle2 == null || (initiatorId = bundle2.getString("initiatorId")) == null) {
            initiatorId = "";
        }
        BaseBundle bundle3 = navBackStackEntry.getArguments();
        String targetId;
        if (bundle3 == null || (targetId = bundle3.getString("targetId")) == null) {
            targetId = "";
        }
        BaseBundle bundle4 = navBackStackEntry.getArguments();
        // BaseBundle.getInt returns 0 for an absent key, so an entry with no bundle and an entry
        // whose bundle lacks fairId both end with fairId 0.
        if (bundle4 != null) {
            fairId = bundle4.getInt("fairId");
        } else {
            fairId = 0;
        }
        // The controller handed to the handler is created and remembered by this composable
        // itself.
        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], activeComposer, 0);
        activeComposer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(activeComposer, 6);
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        CreationExtras extras;
        // An owner with a default factory supplies its own creation extras; any other owner gets
        // the empty set.
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        // The view model is scoped to this owner, so recomposing with the same owner returns the
        // same DalbeZaViewModel.
        ViewModel viewModel = ViewModelKt.viewModel(DalbeZaViewModel.class, viewModelStoreOwner, null, null, extras, activeComposer, 36936, 0);
        activeComposer.endReplaceableGroup();
        DalbeZaViewModel arenaViewModel = (DalbeZaViewModel) viewModel;
        activeComposer.startReplaceableGroup(-631249426);
        // The plain | runs every changed call on each composition, so every input's stored value
        // is visited. With ||, the calls after the first change would be skipped.
        boolean invalid = activeComposer.changedInstance(arenaViewModel) | activeComposer.changed(fairId) | activeComposer.changed(initiatorId) | activeComposer.changed(targetId) | activeComposer.changed(type) | activeComposer.changedInstance(navController);
        Object obj = activeComposer.rememberedValue();
        // The handler is rebuilt on the first composition or when any of the six inputs differs,
        // for example a new fairId; otherwise the remembered one is reused.
        if (invalid || obj == Composer.Companion.getEmpty()) {
            ArenaWinnerHandler handler = new ArenaWinnerHandler(arenaViewModel, fairId, type, initiatorId, targetId, navController);
            activeComposer.updateRememberedValue(handler);
            obj = handler;
        }
        Function2 onScoreReported = (Function2) obj;
        activeComposer.endReplaceableGroup();
        // fairId and the view model reach the screen only through the callback, not as direct
        // arguments.
        DalbeZaDuelScreenKt.DalbeZaDuelScreen(type, onScoreReported, initiatorId, targetId, activeComposer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
