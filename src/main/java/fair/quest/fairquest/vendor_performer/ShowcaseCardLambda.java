package fair.quest.fairquest.vendor_performer;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Casts the argument to SemanticsPropertyReceiver and returns whatever the card callback returns.
 */
public final class ShowcaseCardLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        return ShowcaseCardActions.ignore(receiver);
    }
}
