// Stand-in for Play services SafeParcel internals, used only by a library role of Configuration.
package unnamed;

public class SafeParcelWriter {
    public static int beginObjectHeader(android.os.Parcel a0, int a1) { return 0; }
    public static void G(android.os.Parcel a0, int a1, int a2) { }
    public static void writeTypedArray(android.os.Parcel a0, int a1, ConfigEntry[] a2, int a3) { }
    public static void y(android.os.Parcel a0, int a1, String[] a2) { }
    public static void finishObjectHeader(android.os.Parcel a0, int a1) { }
}
