package app.inventory;

import core.UnitValue;
import functions.ArenaPlayerListScopeContent;
import functions.ComposableFunction0;

public final class CategoryClickAction implements ComposableFunction0 {
    public final int index;
    public final ArenaPlayerListScopeContent onSelected;

    /**
     * Argument order is (callback, index).
     */
    public CategoryClickAction(ArenaPlayerListScopeContent onSelected, int i) {
        this.index = i;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ArenaPlayerListScopeContent onSelected = this.onSelected;
        // Indexes 0, 1 and 2 select armor, helmet and weapon; every other index, negatives
        // included, selects magic.
        switch (index) {
            case 0:
                onSelected.invoke("armor");
                break;
            case 1:
                onSelected.invoke("helmet");
                break;
            case 2:
                onSelected.invoke("weapon");
                break;
            default:
                onSelected.invoke("magic");
                break;
        }
        return UnitValue.INSTANCE;
    }
}
