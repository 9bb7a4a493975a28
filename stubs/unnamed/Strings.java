// Stand-in for renamed library string helpers: Kotlin's string functions that the vector XML and SVG importers
// call (handed on to kotlin.text), and media and Guava internals that library roles of MiscUtils use.
package unnamed;

public class Strings {
    public static String a;
    public static String value;
    public static Object split(String a0, String[] a1) { return kotlin.text.StringsKt.split(a0, a1, false, 0); }
    public static int indexOf(String a0, char a1, int a2, int a3) { return kotlin.text.StringsKt.indexOf(a0, a1, (a3 & 2) != 0 ? 0 : a2, false); }
    public static Object trim(String a0) { return kotlin.text.StringsKt.trim((CharSequence) a0); }
    public static String removeSuffix(String a0, String a1) { return kotlin.text.StringsKt.removeSuffix(a0, a1); }
    public static String fromFourCc(Object a0) { return null; }
    public static String substringAfter(String a0, String a1) { return kotlin.text.StringsKt.substringAfter(a0, a1, a0); }
    public static final int[] CRC_TABLE = new int[256];
    public static String channelLayout(int channels) { return String.valueOf(channels); }
}
