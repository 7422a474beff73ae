/*
 * Click action with two modes that share three Object fields; the constructor that built it sets
 * the mode.
 */
package app.fairs.ui;

import androidx.compose.runtime.MutableState;

import app.store.StateStore;

import app.loading.Loader;
import app.loading.LoaderTask;

import app.requests.RequestSpec;

import fair.quest.fairquest.fair_and_filters.Fair;

import app.functions.ComposableFunction0;

import app.common.UnitValue;

public final class StateSetAction implements ComposableFunction0 {
    public final int kind;
    /**
     * What the fields hold depends on kind. For kind 0, target is a Fair, stateHolder the
     * selection state and flagState a flag state. For kind 1, they hold a RequestSpec, a
     * StateStore and a Loader.
     */
    public final Object flagState;
    public final Object stateHolder;
    public final Object target;

    public StateSetAction(Fair fair, MutableState mutableState, MutableState mutableState2) {
        kind = 0;
        this.target = fair;
        this.stateHolder = mutableState;
        this.flagState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MutableState) stateHolder).setValue((Fair) target);
                // The selected fair is stored before the flag is set to TRUE, so the selection is
                // already in place when the flag changes.
                Boolean bool = Boolean.TRUE;
                ((MutableState) flagState).setValue(bool);
                return UnitValue.INSTANCE;
            default:
                // Each call returns a new LoaderTask built from the loader, request and store.
                return new LoaderTask((Loader) flagState, (RequestSpec) target, (StateStore) stateHolder);
        }
    }

    public StateSetAction(Loader loader, RequestSpec request, StateStore store) {
        this.kind = 1;
        this.flagState = loader;
        this.target = request;
        this.stateHolder = store;
    }
}
