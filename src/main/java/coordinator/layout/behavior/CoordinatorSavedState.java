/*
 * Parcelable saved state that adds a sparse array of Parcelables, keyed by int, on top of
 * SavedStateBase. writeToParcel writes the count, then all keys as an int array, then all values
 * as a Parcelable array. The Parcel constructor reads them back in that same order and rebuilds
 * the array.
 */
package coordinator.layout.behavior;

import parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import state.SavedStateBase;

public final class CoordinatorSavedState extends SavedStateBase {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new ParcelCreator(3);

    public SparseArray savedStates;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray<Parcelable> states = this.savedStates;
        // A null savedStates is written as size 0 with empty arrays, so reading it back gives an
        // empty, non-null array.
        int size = states != null ? states.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            values[i] = (Parcelable) states.valueAt(i);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    public CoordinatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public CoordinatorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.savedStates = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            // Keys were written in keyAt order, which is ascending for SparseArray, so each append
            // lands at the end.
            this.savedStates.append(keys[i], readParcelableArray[i]);
        }
    }
}
