/*
 * Click action that sends a NavController to a fixed route chosen by index, or for index 6 starts
 * a background load. Each call returns Unit.
 */
package app.fairs.ui;

import androidx.navigation.NavController;


import app.screens.UiCallbackHandler;
import app.screens.VendorApplicationsLoaderKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NavigateAction implements Function0 {
    /**
     * Several indexes share a route: 0, 2 and 8 go to home, 3 and 9 to month, and 4 and 10 to
     * state.
     */
    public final int index;
    public final NavController navController;

    public NavigateAction(NavController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit value = Unit.INSTANCE;
        NavController navController = this.navController;
        switch (index) {
            case 0:
                navController.navigate("home");
                return value;
            case 1:
                navController.navigate("profile");
                return value;
            case 2:
                navController.navigate("home");
                return value;
            case 3:
                navController.navigate("month");
                return value;
            case 4:
                navController.navigate("state");
                return value;
            case 5:
                navController.navigate("nearby");
                return value;
            case 6:
                // Each call creates a new coroutine scope on the IO dispatcher and launches
                // VendorApplicationsLoader there. Invoke returns before the load finishes, and the
                // NavController is used from that coroutine.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> VendorApplicationsLoaderKt.VendorApplicationsLoader(navController, continuation));
                return value;
            case 7:
                navController.navigate("calendar");
                return value;
            case 8:
                // Unlike indexes 0 and 2, this navigation to home also passes a UiCallbackHandler
                // built with 11 as the second argument to navigate.
                navController.navigate("home", new UiCallbackHandler(11));
                return value;
            case 9:
                navController.navigate("month");
                return value;
            case 10:
                navController.navigate("state");
                return value;
            case 11:
                navController.navigate("item_shop");
                return value;
            case 12:
                navController.navigate("tombstone");
                return value;
            case 13:
                navController.navigate("inventory");
                return value;
            default:
                // Every index outside 0 to 13, including negative ones, goes to quiz.
                navController.navigate("quiz");
                return value;
        }
    }
}
