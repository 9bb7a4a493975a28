/*
 * Holds three strings and writes them to a Parcel as fields 1, 2 and 3 inside an object header
 * that ParcelWriter begins and finishes. CREATOR is a ParcelCreators instance built with 24.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringTriple extends ParcelableBase {
  public static final Parcelable.Creator<ParcelableStringTriple> CREATOR = new ParcelCreators(24);

  public final String first;
  public final String second;
  public final String third;

  public ParcelableStringTriple(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = ParcelWriter.beginObjectHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, this.first);
    ParcelWriter.writeString(dest, 2, this.second);
    ParcelWriter.writeString(dest, 3, this.third);
    // Takes the start position returned by beginObjectHeader, so the two calls must pair up around
    // the field writes.
    ParcelWriter.finishObjectHeader(dest, start);
  }
}
