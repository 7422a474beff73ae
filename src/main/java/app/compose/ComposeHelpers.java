package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.CoroutineScope;

/**
 * The two halves of compose-runtime's inlined rememberCoroutineScope() as the compiled callers use
 * them: open its two groups and read the remembered slot, then remember a new scope canceller.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static Object startGroupsAndGetRemembered(int scopeKey, Composer composer, int rememberKey) {
        composer.startReplaceableGroup(scopeKey);
        composer.startReplaceableGroup(rememberKey);
        return composer.rememberedValue();
    }

    public static Object rememberScopeCanceller(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
