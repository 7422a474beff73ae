/*
 * Parcelable snapshot of five values from a BottomSheetBehavior: G, d, b, D and E. One constructor
 * copies them from a live behavior over an empty super state. writeToParcel writes the super state
 * first and then the five values, and the parcel constructor reads them back in that same order,
 * so both must change together.
 */
package app.sheet;

import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import savedstate.ParcelSavedState;

public final class SheetSavedState
extends ParcelSavedState {

    public static final Parcelable.Creator<SheetSavedState> CREATOR = new ParcelCreator(6);
    public final int peekHeight;
    public final int expandedOffset;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.expandedOffset);
        // Booleans are written as 1 or 0; reading tests for == 1, so any other int reads back as
        // false.
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public SheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);

        this.peekHeight = parcel.readInt();
        this.expandedOffset = parcel.readInt();
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    public SheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.G;
        this.expandedOffset = bottomSheetBehavior.d;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.D;
        this.skipCollapsed = bottomSheetBehavior.E;
    }
}
