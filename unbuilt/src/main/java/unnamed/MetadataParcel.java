/*
 * Holds eleven metadata values and writes them to a Parcel. Instances come either from the full
 * constructor or as a copy of another instance. writeToParcel then emits the values in a fixed
 * order under field ids 2 to 12, between a header start and a header end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetadataParcel extends p1 {
   /**
    * The platform calls this creator to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<MetadataParcel> CREATOR = new ParcelCreator((byte)9);
   public final long sizeBytes;
   public final LinkedParcel owner;
   public final LinkedParcel parent;
   public LinkedParcel sharedWith;
   public String title;
   public String description;
   public LocationParcel location;
   public long createdAt;
   public boolean starred;
   public String thumbnailUrl;
   public long modifiedAt;

   /**
    * Calls Checks.notNull on the source first, then copies every field. The LocationParcel and
    * LinkedParcel references are shared with the source, not duplicated.
    */
   public MetadataParcel(MetadataParcel other) {
      super();
      Checks.notNull(other);
      this.title = other.title;
      this.description = other.description;
      this.location = other.location;
      this.createdAt = other.createdAt;
      this.starred = other.starred;
      this.thumbnailUrl = other.thumbnailUrl;
      this.owner = other.owner;
      this.modifiedAt = other.modifiedAt;
      this.sharedWith = other.sharedWith;
      this.sizeBytes = other.sizeBytes;
      this.parent = other.parent;
   }

   /**
    * The parameters follow the field id order used in writeToParcel, from 2 for title to 12 for
    * parent, not the order in which the fields are declared.
    */
   public MetadataParcel(String title, String description, LocationParcel location, long createdAt, boolean starred, String thumbnailUrl, LinkedParcel owner, long modifiedAt, LinkedParcel sharedWith, long sizeBytes, LinkedParcel parent) {
      super();
      this.title = title;
      this.description = description;
      this.location = location;
      this.createdAt = createdAt;
      this.starred = starred;
      this.thumbnailUrl = thumbnailUrl;
      this.owner = owner;
      this.modifiedAt = modifiedAt;
      this.sharedWith = sharedWith;
      this.sizeBytes = sizeBytes;
      this.parent = parent;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // 20293 is the object header marker; each field is written with its numeric id.
      int headerStart = ParcelWriter.writeHeaderStart(dest, 20293);
      String text = this.title;
      ParcelWriter.writeStringField(dest, 2, text);
      text = this.description;
      ParcelWriter.writeStringField(dest, 3, text);
      LocationParcel locationValue = this.location;
      ParcelWriter.writeParcelableField(dest, 4, locationValue, flags);
      long time = this.createdAt;
      // Each fixed-size value gets an explicit field header carrying its byte size: 8 for each
      // long, and 4 for the boolean, which is written as an int 1 or 0.
      ParcelWriter.writeFieldHeader(dest, 5, 8);
      dest.writeLong(time);
      ParcelWriter.writeFieldHeader(dest, 6, 4);
      dest.writeInt(this.starred ? 1 : 0);
      String url = this.thumbnailUrl;
      ParcelWriter.writeStringField(dest, 7, url);
      LinkedParcel ownerValue = this.owner;
      ParcelWriter.writeParcelableField(dest, 8, ownerValue, flags);
      time = this.modifiedAt;
      ParcelWriter.writeFieldHeader(dest, 9, 8);
      dest.writeLong(time);
      LinkedParcel linked = this.sharedWith;
      ParcelWriter.writeParcelableField(dest, 10, linked, flags);
      time = this.sizeBytes;
      ParcelWriter.writeFieldHeader(dest, 11, 8);
      dest.writeLong(time);
      linked = this.parent;
      ParcelWriter.writeParcelableField(dest, 12, linked, flags);
      // headerStart, the position returned by writeHeaderStart, is passed back here to close the
      // object.
      ParcelWriter.writeHeaderEnd(dest, headerStart);
   }
}
