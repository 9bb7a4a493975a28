/*
 * Holds a byte array plus version and flags values, and writes them into a Parcel as three
 * numbered fields. The constructor keeps its own copy of the array, so later changes to the
 * caller's array do not reach data; a null array stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryPayload extends ParcelableBase {
    public static final Parcelable.Creator<BinaryPayload> CREATOR = new ParcelCreatorFactory(17);
    public final byte[] data;
    public final int flags;
    public final int version;

    public BinaryPayload() {
        // Defaults: no data, version 1, flags 1.
        this(null, 1, 0x1);
    }

    public BinaryPayload(byte[] byteArray, int version, int flags) {
        this.version = version;
        if (byteArray == null) {
            byteArray = null;
        }
        else {
            byteArray = Arrays.copyOf(byteArray, byteArray.length);
        }
        this.data = byteArray;
        this.flags = flags;
    }

    public void writeToParcel(Parcel parcel, int parcelFlags) {
        // beginHeader returns the position that finishHeader needs, so every field write must sit
        // between the two calls.
        int j = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.finishHeader(parcel, j);
    }
}
