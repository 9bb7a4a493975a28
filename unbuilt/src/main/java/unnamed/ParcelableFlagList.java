/*
 * Holds a list and a boolean flag and writes them into a Parcel inside an object header: field 2
 * is the flag as an int, 1 or 0, and field 3 the list; the header is finished only after both
 * fields are written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableFlagList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableFlagList> CREATOR = new ParcelCreator2((byte) 21);
    public final boolean enabled;
    public final List items;

    public ParcelableFlagList(List items, boolean enabled) {
        this.enabled = enabled;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
}
