/*
 * Zero-argument callback that passes one fixed category name to onSelected and returns Unit. The
 * name is chosen by index: 0 gives armor, 1 helmet, 2 weapon.
 */
package app.inventory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class CategoryClickAction implements Function0 {
    public final int index;
    public final Function1 onSelected;

    public CategoryClickAction(Function1 onSelected, int index) {
        this.index = index;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Function1 onSelected = this.onSelected;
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
            // Any other index, negative or above 2, falls through to magic.
            default:
                onSelected.invoke("magic");
                break;
        }
        return Unit.INSTANCE;
    }
}
