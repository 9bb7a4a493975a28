/*
 * Wraps a Bundle and writes it into a Parcel as field 1, between a start and an end call on su0.
 * CREATOR rebuilds instances when read back from a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends s1 {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelableCreator(18);
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        super();
        // getClass throws NullPointerException on a null bundle, so no instance holds null.
        bundle.getClass();
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        int start = su0.J(parcel, 20293);
        su0.p(parcel, 1, this.bundle);
        su0.P(parcel, start);
    }
}
