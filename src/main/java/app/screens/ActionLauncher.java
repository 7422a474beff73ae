/*
 * Turns a click into background work. Kind 0 launches FetchFairsCoroutine, kind 1 launches
 * PasswordResetCoroutine, and any other value launches SettingsHelpCoroutine, each given the same
 * context and state.
 */
package app.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import settings.SettingsHelpCoroutine;

import kotlin.Unit;

/**
 * One click-handler class for three actions chosen by kind. Each action launches its
 * coroutine in $scope and returns Unit right away.
 */
public final class ActionLauncher implements Function0 {
    /**
     * Only 0 and 1 are matched; every other value, negatives included, takes the settings branch.
     */
    public final int kind;
    public final CoroutineScope $scope;
    public final Context context;
    public final MutableState $state;

    public ActionLauncher(CoroutineScope coroutineScope, Context context, MutableState mutableState, int i) {
        this.kind = i;
        this.$scope = coroutineScope;
        this.context = context;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // This coroutine also receives the scope, which it hands on to its success
                // handler; the null continuation is filled in when launch creates the coroutine.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchFairsCoroutine(this.$scope, this.context, this.$state, null));
                return Unit.INSTANCE;
            case 1:
                // The constructor order differs from FetchFairsCoroutine: continuation first, then
                // context and state.
                PasswordResetCoroutine passwordResetCoroutine = new PasswordResetCoroutine(null, this.context, this.$state);
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, passwordResetCoroutine);
                return Unit.INSTANCE;
            default:
                SettingsHelpCoroutine settingsHelpCoroutine = new SettingsHelpCoroutine(null, this.context, this.$state);
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, settingsHelpCoroutine);
                return Unit.INSTANCE;
        }
    }
}
