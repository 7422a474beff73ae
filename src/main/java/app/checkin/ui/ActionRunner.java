/*
 * Adapts a zero-argument action to the Kotlin Function0 interface so it can be passed where a
 * lambda is expected; invoke calls the wrapped action once and returns Unit.
 */
package app.checkin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action; every kind does the same
public final class ActionRunner implements Function0 {

    /**
     * Only selects a switch branch in invoke; values outside 0 to 3 fall to the default branch.
     */
    public final int kind;

    public final Function0 action;

    public ActionRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * The label is not stored, and this constructor fixes kind at 1.
     */
    public ActionRunner(String label, Function0 action) {
        this.kind = 1;
        this.action = action;

    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
