package app.fairs.ui;

import app.functions.ComposableFunction0;

import app.common.UnitValue;

/**
 * A shared action that does nothing and returns Unit.
 */
public final class NoOpAction implements ComposableFunction0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
