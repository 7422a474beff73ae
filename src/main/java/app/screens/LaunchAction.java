/*
 * Packs a scope, context and NavController into a no-argument callback, and the task class that
 * mode selects receives the context and controller. launch returns at once, so invoke does not
 * wait for the task, and the Job that launch returns is not kept.
 */
package app.screens;

import android.content.Context;

import app.profile.PetStatusAction;

import fair.quest.fairquest.MainActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.navigation.NavController;

/**
 * No-argument callback. Each invoke launches one newly built task in scope and then returns Unit.
 */
public final class LaunchAction implements Function0 {
    // 0 starts the profile check task, any other value the pet status task
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final NavController navController;

    public LaunchAction(CoroutineScope scope, Context context, NavController navController, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.context = context;
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                int stable = MainActivity.STABLE;
                // The empty context keeps the scope's own context, and DEFAULT schedules the task
                // at once. The null continuation is not the one that runs, because launch builds
                // the running copy with its own continuation.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileCheckTask(context, navController, null));
                return Unit.INSTANCE;
            }
            default:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PetStatusAction(context, navController, null));
                return Unit.INSTANCE;
        }
    }
}
