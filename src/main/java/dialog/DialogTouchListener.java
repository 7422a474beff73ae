/*
 * Touch listener for a dialog that lets touches inside the content area pass through and forwards
 * touches outside it to the Dialog. The content rectangle is the content view's own bounds,
 * shifted by the left and top offset given at construction.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final int left, top, touchSlop;
    public final Dialog dialog;

    public DialogTouchListener(Dialog dialog, Rect locationOnStartPage) {
        this.dialog = dialog;
        top = locationOnStartPage.top;
        left = locationOnStartPage.left;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override public final boolean onTouch(View view, MotionEvent event) {
        final View rootView = view.findViewById(android.R.id.content);
        // E.g. offset (10, 20) with content at (0, 0) sized 100 by 50 gives the rectangle from x
        // 10 to 110 and y 20 to 70.
        final float left = this.left + rootView.getLeft(), right = left + rootView.getWidth();
        final float top = this.top + rootView.getTop(), bottom = top + rootView.getHeight();
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        } else {
            // Works on a copy so the caller's event is not altered; an up event becomes
            // ACTION_OUTSIDE.
            MotionEvent ev = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ev.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Below API 28 the copy becomes a down event placed just beyond the window touch slop,
            // up and left of the origin; e.g. slop 8 gives (-9, -9), which lies outside the
            // dialog's bounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                ev.setAction(MotionEvent.ACTION_DOWN);
                ev.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            view.performClick();
            return dialog.onTouchEvent(ev);
        }
    }
}
