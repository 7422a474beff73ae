/*
 * Composes the DalbeZa navigation destination. It reads fairId and userId from the back stack
 * entry's arguments, gets a DalbeZaViewModel scoped to the current ViewModelStoreOwner, and passes
 * all of them, with the NavHostController, to DalbeZaScreen. The four-argument invoke unboxes the
 * generic call from the navigation graph and forwards it to the typed overload.
 */
package app.screens;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.dalbeza.ui.DalbeZaScreenKt;

import fair.quest.fairquest.dalbeza.DalbeZaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class DalbeZaScreenContent implements Function4 {
    public final NavHostController navController;

    public DalbeZaScreenContent(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, final int i) {
        // The trace start and end are both guarded by isTraceInProgress, so the event markers stay
        // paired when tracing is on and cost nothing when it is off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(811489479, i, -1, "fair.quest.fairquest.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1009)");
        }
        BaseBundle arguments = navBackStackEntry.getArguments();
        // A missing bundle gives 0, and Bundle.getInt also returns 0 when the key is absent. A
        // route without fairId therefore reaches the screen with fair 0.
        final int fairId = arguments != null ? arguments.getInt("fairId") : 0;
        BaseBundle userArguments = navBackStackEntry.getArguments();
        String userId;
        // These checks cover both a missing bundle and a missing key, so userId is the empty
        // string in either case, never null.
        if (userArguments == null || (userId = userArguments.getString("userId")) == null) {
            userId = "";
        }
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        // Without an owner in the composition locals no ViewModel can be scoped, so composition
        // fails here with an IllegalStateException.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        CreationExtras creationExtras;
        // Owners that supply a default factory, such as a NavBackStackEntry, provide their own
        // creation extras; any other owner gets the empty extras.
        if (current instanceof HasDefaultViewModelProviderFactory) {
            creationExtras = ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        DalbeZaViewModel viewModel = ViewModelKt.viewModel(DalbeZaViewModel.class, current, null, null, creationExtras, composer, 36936, 0);
        composer.endReplaceableGroup();
        DalbeZaScreenKt.DalbeZaScreen(fairId, userId, this.navController, viewModel, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
