/*
 * Click handler that starts a coroutine in the captured scope. Kind 0 launches XpRewardAction and
 * any other kind launches LoadProfileCoroutine, both given the context. invoke returns as soon as
 * the launch is queued, and the coroutine lives only as long as the scope.
 */
package app.profile;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchLoadProfileAction implements Function0 {
    // Selects which coroutine is launched.
    public final int kind;
    public final CoroutineScope $coroutineScope;
    public final Context $context;

    public LaunchLoadProfileAction(CoroutineScope coroutineScope, Context context, int kind) {
        this.kind = kind;
        this.$coroutineScope = coroutineScope;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The null continuation is filled in when launch starts the lambda.
                kotlinx.coroutines.BuildersKt.launch(this.$coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new XpRewardAction(this.$context, null));
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.$coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadProfileCoroutine(this.$context, null));
                return Unit.INSTANCE;
        }
    }
}
