// Stand-in for the renamed Parcel helper of the Binder stubs: only the two calls that BundleCallbackStub makes.
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public abstract class ParcelHelper {
    public static Object readValue(Parcel parcel) {
        return parcel.readValue(ParcelHelper.class.getClassLoader());
    }

    public static void checkFullyRead(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
