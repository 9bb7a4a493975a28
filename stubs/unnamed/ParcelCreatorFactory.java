// Stand-in for Play services SafeParcel internals, used only by a library role of BinaryPayload, Configuration.
package unnamed;

public class ParcelCreatorFactory implements android.os.Parcelable.Creator {
    public ParcelCreatorFactory(int a0) {}
    public ParcelCreatorFactory() {}
    public Object createFromParcel(android.os.Parcel source) { return null; }
    public Object[] newArray(int size) { return new Object[size]; }
}
