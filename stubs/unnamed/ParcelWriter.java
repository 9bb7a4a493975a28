// Stand-in for Play services' SafeParcelWriter under its renamed name, used only by the SafeParcelable roles of merged classes. It writes nothing.
package unnamed;

public class ParcelWriter {
    /**
     * Writes nothing and returns 0, unlike SafeParcelWriter, which writes a header and returns the
     * start position that finishObjectHeader needs to fill in the length.
     */
    public static int beginObjectHeader(android.os.Parcel a0, int a1) { return 0; }
    public static void G(android.os.Parcel a0, int a1, int a2) { }
    public static void writeTypedArray(android.os.Parcel a0, int a1, android.os.Parcelable[] a2, int a3) { }
    public static void y(android.os.Parcel a0, int a1, String[] a2) { }
    public static void finishObjectHeader(android.os.Parcel a0, int a1) { }
    /**
     * Writes nothing, unlike SafeParcelWriter, which writes the field id and the string.
     */
    public static void writeString(android.os.Parcel a0, int a1, String a2) { }
    public static int begin(android.os.Parcel a0, int a1) { return 0; }
    public static void writeHeader(android.os.Parcel a0, int a1, int a2) { }
    public static void end(android.os.Parcel a0, int a1) { }
    public static int beginHeader(android.os.Parcel a0, int a1) { return 0; }
    public static void endHeader(android.os.Parcel a0, int a1) { }
    public static int writeHeaderStart(android.os.Parcel a0, int a1) { return 0; }
    public static void writeStringField(android.os.Parcel a0, int a1, String a2) { }
    public static void writeFieldHeader(android.os.Parcel a0, int a1, int a2) { }
    public static void writeHeaderEnd(android.os.Parcel a0, int a1) { }
    public static void writeParcelable(android.os.Parcel a0, int a1, android.os.Parcelable a2, int a3) { }
    public static void writeIBinder(android.os.Parcel a0, int a1, android.os.IBinder a2) { }
    public static void finishHeader(android.os.Parcel a0, int a1) { }
    public static void writeByteArray(android.os.Parcel a0, int a1, byte[] a2) { }
    public static void writeList(android.os.Parcel a0, int a1, java.util.List a2) { }
    public static void writeParcelableField(android.os.Parcel a0, int a1, Object a2, int a3) { }
}
