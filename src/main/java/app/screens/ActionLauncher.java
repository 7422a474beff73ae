package app.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import concurrency.CoroutineScope;
import concurrency.CoroutineBuilders;

import functions.ComposableFunction0;

import settings.SettingsHelpCoroutine;

import core.UnitValue;

/**
 * One click-handler class for three actions chosen by switching_field. Each action launches its
 * coroutine in $scope and returns Unit right away.
 */
public final class ActionLauncher implements ComposableFunction0 {
    public final int switching_field;
    public final CoroutineScope $scope;
    public final Context context;
    public final MutableState $state;

    public ActionLauncher(CoroutineScope coroutineScope, Context context, MutableState mutableState, int i) {
        this.switching_field = i;
        this.$scope = coroutineScope;
        this.context = context;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // 0 fetches fairs, 1 runs the password reset, and any other value runs settings help.
        switch (this.switching_field) {
            case 0:
                // Only this case gives the coroutine the scope, so it can pass it on to its
                // success callback.
                CoroutineBuilders.launch(this.$scope, null, 0, new FetchFairsCoroutine(this.$scope, this.context, this.$state, null), 3);
                return UnitValue.INSTANCE;
            case 1:
                PasswordResetCoroutine passwordResetCoroutine = new PasswordResetCoroutine(null, this.context, this.$state);
                CoroutineBuilders.launch(this.$scope, null, 0, passwordResetCoroutine, 3);
                return UnitValue.INSTANCE;
            default:
                SettingsHelpCoroutine settingsHelpCoroutine = new SettingsHelpCoroutine(null, this.context, this.$state);
                CoroutineBuilders.launch(this.$scope, null, 0, settingsHelpCoroutine, 3);
                return UnitValue.INSTANCE;
        }
    }
}
