// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ParcelUtils {
    public static void writeParcelable(android.os.Parcel a0, RequestData a1) { }
    public static void writeBinder(android.os.Parcel a0, ResultCallback a1) { }
    public static Object readParcelable(android.os.Parcel a0, Object a1) { return null; }
}
