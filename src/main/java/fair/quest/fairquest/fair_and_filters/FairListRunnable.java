/*
 * Runnable that defers one of two calls. It either shows a fair-list load error using a TextView
 * and a RecyclerView, or delivers two LinkedHashMaps to a Function2 through ParticipantsDelivery.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FairListRunnable implements java.lang.Runnable {
    public final int caseIndex;
    public final Object target;
    /**
     * Typed Serializable so it can hold either an Exception or a LinkedHashMap, both of which
     * implement that interface.
     */
    public final java.io.Serializable payload;
    public final Object extra;

    public FairListRunnable(Object target, java.io.Serializable payload, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case 0:
                // Index 0 expects target, payload and extra to be a TextView, an Exception and a
                // RecyclerView, in that order.
                FairListActivity.showLoadError((TextView)target, (Exception)payload, (RecyclerView)extra);
                break;
            default:
                // Any other index expects target to be a Function2 and both payload and extra to
                // be LinkedHashMaps.
                ParticipantsDelivery.deliverParticipants((Function2) target, (java.util.LinkedHashMap) payload, (java.util.LinkedHashMap) extra);
                break;
        }
    }
}
