// Stand-in for Play services SafeParcel internals, used only by a library role of Configuration, ParcelableFlagList.
package unnamed;

public class AbstractSafeParcelable implements android.os.Parcelable {
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) { }
}
