// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ParcelCreatorFactory implements android.os.Parcelable.Creator {
    public ParcelCreatorFactory(int a0) {}
    public ParcelCreatorFactory() {}
    public Object createFromParcel(android.os.Parcel source) { return null; }
    public Object[] newArray(int size) { return new Object[size]; }
}
