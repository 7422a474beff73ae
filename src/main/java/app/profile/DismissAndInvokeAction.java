/*
 * Click handler for one dropdown entry: it passes the captured option string to the selection
 * callback, then sets the expanded state to false so the menu closes.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Picks an option and collapses the menu; both kinds behave the same.
 */
public final class DismissAndInvokeAction implements Function0 {
    // Identifies the call site this action was created for.
    public final int kind;
    public final Function1 $onOptionSelected;
    public final String $option;
    public final MutableState $expanded;

    public DismissAndInvokeAction(Function1 onOptionSelected, String option, MutableState expanded, int kind) {
        this.kind = kind;
        this.$onOptionSelected = onOptionSelected;
        this.$option = option;
        this.$expanded = expanded;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback runs before the state change, so if it throws, the exception
                // propagates and the menu stays expanded.
                this.$onOptionSelected.invoke(this.$option);
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.$onOptionSelected.invoke(this.$option);
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
