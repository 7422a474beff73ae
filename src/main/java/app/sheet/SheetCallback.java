/*
 * Connects drag callbacks to a BottomSheetBehavior so the sheet moves only vertically.
 * tryCaptureView decides whether a touched view may be dragged. The clamps hold the view at its
 * current left and between x() and N or B, and each move is passed to u. On release,
 * onViewReleased picks a state number and target offset and hands both to D.
 */
package app.sheet;

import callback.DragCallback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class SheetCallback extends DragCallback {

    public final BottomSheetBehavior sheet;

    @Override
    public final int getViewVerticalDragRange() {
        // Returns the same upper bound that clampViewPositionVertical uses, so the reported range
        // and the clamp agree.
        if (sheet.D) {
            return sheet.N;
        }
        return sheet.B;
    }

    @Override
    public final void onViewDragStateChanged(int n) {
        // Only drag state 1 is acted on, and only when F is set; every other state is ignored.
        if (n == 1) {
            if (sheet.F) {
                sheet.A(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int n, int n2) {
        sheet.u(n2);
    }

    // Picks the state (3, 4, 5 or 6) and offset to settle to from the release position and velocity
    @Override
    public final void onViewReleased(View view, float f, float f2) {
        // n starts at 6, so each branch that sets only n2 (always to z) settles with state 6.
        int n = 6;
        int n2;
        if (!(f2 < 0.0f)) {
            if (sheet.D && sheet.C(view, f2)) {
                if (!(Math.abs(f) < Math.abs(f2)) || !(f2 > 500.0f)) {
                    int top = view.getTop();
                    int parentHeight = sheet.N;
                    // Example: with x() = 0 and N = 1000 the cut is 500, so a top of 400 goes on
                    // to the upper choices and 600 settles to state 5 at N.
                    if (top <= (sheet.x() + parentHeight) / 2) {
                        if (sheet.b) {
                            n2 = sheet.y;
                            n = 3;
                        } else if (Math.abs(view.getTop() - sheet.x()) < Math.abs(view.getTop() - sheet.z)) {
                            n2 = sheet.x();
                            n = 3;
                        } else {
                            n2 = sheet.z;
                        }
                    } else {
                        n2 = sheet.N;
                        n = 5;
                    }
                } else {
                    n2 = sheet.N;
                    n = 5;
                }
            } else if (f2 != 0.0f && !(Math.abs(f) > Math.abs(f2))) {
                if (sheet.b) {
                    n2 = sheet.B;
                    n = 4;
                } else {
                    int top = view.getTop();
                    if (Math.abs(top - sheet.z) < Math.abs(top - sheet.B)) {
                        n2 = sheet.z;
                    } else {
                        n2 = sheet.B;
                        n = 4;
                    }
                }
            } else {
                int top = view.getTop();
                if (sheet.b) {
                    if (Math.abs(top - sheet.y) < Math.abs(top - sheet.B)) {
                        n2 = sheet.y;
                        n = 3;
                    } else {
                        n2 = sheet.B;
                        n = 4;
                    }
                } else {
                    int offset = sheet.z;
                    if (top < offset) {
                        // Here top is compared with its own distance to B; for example top 100, z
                        // 300 and B 800 gives 100 < 700, so state 3 at x().
                        if (top < Math.abs(top - sheet.B)) {
                            n2 = sheet.x();
                            n = 3;
                        } else {
                            n2 = sheet.z;
                        }
                    } else if (Math.abs(top - offset) < Math.abs(top - sheet.B)) {
                        n2 = sheet.z;
                    } else {
                        n2 = sheet.B;
                        n = 4;
                    }
                }
            }
        } else if (sheet.b) {
            n2 = sheet.y;
            n = 3;
        } else {
            int top = view.getTop();
            System.currentTimeMillis();
            n2 = sheet.z;
            // Example: top 100 with z 300 settles to state 3 at x(); top 400 keeps state 6 at z.
            if (top <= n2) {
                n2 = sheet.x();
                n = 3;
            }
        }
        sheet.D(view, n, n2, true);
    }

    @Override
    public final boolean tryCaptureView(int n, View view) {
        int n2 = this.sheet.G;
        if ((n2 != 1) && !this.sheet.U) {
            // In state 3, when S equals n and the child held by P can still scroll up, the gesture
            // goes to that child instead of the sheet.
            if (n2 == 3 && this.sheet.S == n) {
                Reference scrollingRef = this.sheet.P;
                View scrollingChild;
                if (scrollingRef != null) {
                    scrollingChild = (View) scrollingRef.get();
                } else {
                    scrollingChild = null;
                }
                if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                    return false;
                }
            }
            System.currentTimeMillis();
            Reference viewRef = this.sheet.O;
            // Only the view held by O can be captured; a cleared or missing reference refuses.
            if (viewRef != null && viewRef.get() == view) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final int clampViewPositionHorizontal(int n, View view) {
        // Returning the current left blocks all horizontal movement.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(int n, View view) {
        int n3;
        int n4 = this.sheet.x();
        if (this.sheet.D) {
            n3 = this.sheet.N;
        } else {
            n3 = this.sheet.B;
        }
        // The lower bound is checked first; with x() 50, B 800 and D false, 900 becomes 800 and 20
        // becomes 50.
        if (n < n4) {
            return n4;
        }
        if (n > n3) {
            return n3;
        }
        return n;
    }

    public SheetCallback(BottomSheetBehavior bottomSheetBehavior) {
        super(0);
        this.sheet = bottomSheetBehavior;
    }
}
