/*
 * Carries one immutable record across a Parcel: a source id, an x and y offset, start and end
 * times, a label, a tag and two flag values. writeToParcel writes each value under its own field
 * number, 1 to 9, and puts a header with that number and a byte size before each int and long
 * field. CREATOR rebuilds instances on the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase {
    public final long endTime;

    public final long startTime;

    public final int offsetX;
    public final int offsetY;

    public final int sourceId;
    public final int flags;
    public final int extraFlags;
    public final String tag;
    public final String label;

    public static final Parcelable.Creator<ParcelableRecord> CREATOR;

    static {
        // Android's Parcelable contract requires a static CREATOR field to rebuild instances.
        CREATOR = new IndexedCreator(17);
    }

    public ParcelableRecord(int sourceId, int offsetX, int offsetY, long startTime, long endTime, String label, String tag, int flags, int extraFlags) {
        this.sourceId = sourceId;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.tag = tag;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // The position that begin returns is handed to end at the close, so every field write must
        // sit between those two calls.
        int headerPosition = ParcelWriter.begin(parcel, 20293);
        int sourceId = this.sourceId;
        // Ints get a size of 4 in their header and the longs below get 8; changing a field number
        // or size changes the layout a reader must expect.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(sourceId);
        int offsetX = this.offsetX;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(offsetX);
        int offsetY = this.offsetY;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(offsetY);
        long startTime = this.startTime;
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(startTime);
        long endTime = this.endTime;
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(endTime);
        // The strings take field numbers 6 and 7 through writeString instead of a fixed-size
        // header call.
        ParcelWriter.writeString(parcel, 6, this.label);
        ParcelWriter.writeString(parcel, 7, this.tag);
        int flags = this.flags;
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(flags);
        int extraFlags = this.extraFlags;
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(extraFlags);
        ParcelWriter.end(parcel, headerPosition);
    }
}
