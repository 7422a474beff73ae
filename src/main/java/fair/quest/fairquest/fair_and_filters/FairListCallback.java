/*
 * One-argument Kotlin function over three captured objects whose types depend on the index. For 0
 * and 1 they are a FairListActivity, a TextView and a RecyclerView, and the argument is a loaded
 * List or an Exception. For other indexes they are a List, a Compose MutableState and a
 * FilterMonthResultsActivity, and the argument is a LazyListScope.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function1;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FairListCallback implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * Declared as KeyEvent.Callback, which both a RecyclerView and an activity implement, so this
     * one field can hold either.
     */
    public final KeyEvent.Callback third;

    public FairListCallback(Object first, Object second, KeyEvent.Callback third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object obj) {
        // The constructor checks no types, so pairing an index with the wrong captured objects
        // fails only here, with ClassCastException.
        switch (caseIndex) {
            case 0:
                return FairListActivity.onFairsLoaded(
                        (FairListActivity) this.first, (TextView) this.second,
                        (RecyclerView) this.third, (List) obj);
            case 1:
                return FairListActivity.onFairsLoadFailed(
                        (FairListActivity) this.first, (TextView) this.second,
                        (RecyclerView) this.third, (Exception) obj);
            // This branch renders into the LazyListScope argument; the list it uses is the
            // captured first object, not the argument.
            default:
                return FilterMonthResultsActivity.renderFairItems(
                        (List) this.first, (MutableState) this.second,
                        (FilterMonthResultsActivity) this.third, (LazyListScope) obj);
        }
    }
}
