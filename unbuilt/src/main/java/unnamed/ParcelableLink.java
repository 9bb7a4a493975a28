/*
 * Holds a title, a subtitle and two parcelable values. It writes them to an Android Parcel as
 * numbered fields 1 to 4, between opening and closing a header. Reading back goes through CREATOR,
 * an IndexedParcelCreator built with 24.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLink extends SafeParcelBase {
    public static final Parcelable.Creator<ParcelableLink> CREATOR = new IndexedParcelCreator(24);
    public final String subtitle;
    public final SecondaryParcel secondaryValue;
    public final String title;
    public final PrimaryParcel primaryValue;

    public ParcelableLink(String title, String subtitle, PrimaryParcel primaryValue, SecondaryParcel secondaryValue) {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginHeader returns a position that finishHeader needs, so each field write has to come
        // between the two calls.
        int l = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeString(out, 1, this.title);
        ParcelWriter.writeString(out, 2, this.subtitle);
        ParcelWriter.writeParcelable(out, 3, this.primaryValue, flags);
        ParcelWriter.writeParcelable(out, 4, this.secondaryValue, flags);
        ParcelWriter.finishHeader(out, l);
    }
}
