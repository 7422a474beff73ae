package app.fairs.ui;

import app.navigation.AnalyticsLogger;

import fair.quest.fairquest.MainActivity;

import app.screens.UiCallbackHandler;
import app.screens.VendorApplicationsLoader;

import app.coroutines.CoroutineBuilders;
import app.coroutines.TaskDispatchers;

import app.functions.ComposableFunction0;

import app.common.UnitValue;

/**
 * Runs a navigation action chosen by index when invoked. Every call returns the Unit instance.
 */
public final class NavigateAction implements ComposableFunction0 {
    public final int index;
    public final AnalyticsLogger navController;

    public NavigateAction(AnalyticsLogger navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        UnitValue value = UnitValue.INSTANCE;
        AnalyticsLogger navController = this.navController;
        // Indexes 0 and 2 both go to "home", and 3 and 9 both go to "month". Any index above 13
        // lands on "quiz".
        switch (index) {
            case 0:
                AnalyticsLogger.navigateWithDefaults(navController, "home", null, 6);
                return value;
            case 1:
                AnalyticsLogger.navigateWithDefaults(navController, "profile", null, 6);
                return value;
            case 2:
                int i = MainActivity.INITIAL_VALUE;
                AnalyticsLogger.navigateWithDefaults(navController, "home", null, 6);
                return value;
            case 3:
                int i2 = MainActivity.INITIAL_VALUE;
                AnalyticsLogger.navigateWithDefaults(navController, "month", null, 6);
                return value;
            case 4:
                int i3 = MainActivity.INITIAL_VALUE;
                AnalyticsLogger.navigateWithDefaults(navController, "state", null, 6);
                return value;
            case 5:
                int i4 = MainActivity.INITIAL_VALUE;
                AnalyticsLogger.navigateWithDefaults(navController, "nearby", null, 6);
                return value;
            case 6:
                // This index does not navigate. It launches a VendorApplicationsLoader on a
                // background scope.
                CoroutineBuilders.launchDefault(CoroutineBuilders.createScope(TaskDispatchers.background), null, 0, new VendorApplicationsLoader(navController, null), 3);
                return value;
            case 7:
                AnalyticsLogger.navigateWithDefaults(navController, "Calendar", null, 6);
                return value;
            case 8:
                // Only this route goes through navigateWithCallback, with a UiCallbackHandler
                // built from 11.
                navController.navigateWithCallback("home", new UiCallbackHandler(11));
                return value;
            case 9:
                AnalyticsLogger.navigateWithDefaults(navController, "month", null, 6);
                return value;
            case 10:
                AnalyticsLogger.navigateWithDefaults(navController, "state", null, 6);
                return value;
            case 11:
                AnalyticsLogger.navigateWithDefaults(navController, "item_shop", null, 6);
                return value;
            case 12:
                AnalyticsLogger.navigateWithDefaults(navController, "tombstone", null, 6);
                return value;
            case 13:
                AnalyticsLogger.navigateWithDefaults(navController, "inventory", null, 6);
                return value;
            default:
                AnalyticsLogger.navigateWithDefaults(navController, "quiz", null, 6);
                return value;
        }
    }
}
