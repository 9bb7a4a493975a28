// Stand-in for Google Play services' AbstractSafeParcelable base under a renamed name.
package unnamed;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
