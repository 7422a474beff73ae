/*
 * Closes a filter picker and opens the matching results screen for the chosen value: mode 0 sends
 * it as a month, any other mode as a state. The picker is hidden by setting its visibility state
 * to false before the activity starts, so it is already dismissed when control returns to the
 * caller.
 */
package app.compose.screens;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.fair_and_filters.FilterMonthResultsActivity;
import fair.quest.fairquest.fair_and_filters.FilterStateResultsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FilterResultsNavigation implements Function0 {
    public final int mode;
    public final Context context;
    /**
     * Passed unchanged as the intent extra; nothing here checks that it is non-null or a valid
     * month or state.
     */
    public final String selectedValue;
    public final MutableState visibleState;

    public FilterResultsNavigation(Context context, String selectedValue, MutableState visibleState, int mode) {
        this.mode = mode;
        this.context = context;
        this.selectedValue = selectedValue;
        this.visibleState = visibleState;
    }

    @Override public Object invoke() {
        switch (this.mode){
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                Context context = this.context;
                Intent intent = new Intent(context, FilterMonthResultsActivity.class);
                intent.putExtra("SELECTED_MONTH", this.selectedValue);
                context.startActivity(intent);
                return Unit.INSTANCE;
            // Every mode other than 0, including negative ones, lands here and uses the
            // SELECTED_STATE key.
            default:
                this.visibleState.setValue(Boolean.FALSE);
                Context context2 = this.context;
                Intent intent2 = new Intent(context2, FilterStateResultsActivity.class);
                intent2.putExtra("SELECTED_STATE", this.selectedValue);
                context2.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
