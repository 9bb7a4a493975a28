// Stand-in for Play services' AbstractSafeParcelable under a renamed name: extends the served one.
package unnamed;

public class AbstractSafeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public void writeToParcel(android.os.Parcel dest, int flags) { }
}
