/*
 * Saved state that carries, besides the parent's state, a map from string keys to Bundles. It
 * writes the map to a Parcel as a count, then a string array of keys, then a typed Bundle array in
 * the same index order. The Parcel constructor must read these parts in exactly that order, after
 * the parent's own part.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(5);
    public final IndexedArrayMap states;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int readInt = source.readInt();
        // The count read first sizes both arrays, so readStringArray and readTypedArray get the
        // lengths that were written.
        String[] strArr = new String[readInt];
        source.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        source.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new IndexedArrayMap(readInt);
        for (int i = 0; i < readInt; i++) {
            // Keys and bundles pair up by index, so key i gets bundle i.
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new IndexedArrayMap(0);
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        IndexedArrayMap map = this.states;
        int count = map.size;
        dest.writeInt(count);
        String[] strArr = new String[count];
        Bundle[] bundleArr = new Bundle[count];
        for (int index = 0; index < count; index++) {
            strArr[index] = (String) map.keyAt(index);
            bundleArr[index] = (Bundle) map.valueAt(index);
        }
        dest.writeStringArray(strArr);
        dest.writeTypedArray(bundleArr, 0);
    }
}
