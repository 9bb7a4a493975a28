// Stand-in for Play services SafeParcel internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class ParcelUtils {
    public static void writeParcelable(android.os.Parcel a0, RequestData a1) { }
    public static void writeBinder(android.os.Parcel a0, ResultCallback a1) { }
    public static Object readParcelable(android.os.Parcel a0, Object a1) { return null; }
}
