/*
 * Drives a bottom sheet's settle one step per run. While the behavior's drag helper reports it is
 * still settling, the runnable posts itself again on the view. Once settling stops, it calls A on
 * the behavior with targetState.
 */
package app.sheet;

import helper.DragHelper;

import android.view.View;

import androidx.core.view.I_2;
import androidx.core.view.a0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class SettleRunnable implements Runnable {

    public final BottomSheetBehavior behavior;
    public final View view;
    public int targetState;
    public boolean scheduled;

    public SettleRunnable(BottomSheetBehavior behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        DragHelper viewDragHelper = bottomSheetBehavior.H;
        // A null drag helper counts as finished, so A is called at once.
        if (viewDragHelper != null && viewDragHelper.continueSettling()) {
            WeakHashMap viewCompatMap = a0_2.a;
            // Still settling: run again on the next animation frame
            I_2.m(this.view, this);
        } else {
            bottomSheetBehavior.A(this.targetState);
        }
        this.scheduled = false;
    }
}
