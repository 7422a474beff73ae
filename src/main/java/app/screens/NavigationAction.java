/*
 * Performs one navigation step chosen by kind. Kinds 1 and 3 open the profile route, kind 2 opens
 * the grievance route, and 0, 4 or any other value pops the back stack.
 */
package app.screens;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final NavHostController navController;

    public NavigationAction(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // popBackStack reports whether anything was popped, but the result is ignored, so
                // on an empty stack the action has no effect.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate("profile");
                return Unit.INSTANCE;
            case 2:
                this.navController.navigate("grievance");
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("profile");
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
