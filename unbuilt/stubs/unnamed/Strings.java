// Stand-in for Guava internals, used only by a library role of MiscUtils.
package unnamed;

public class Strings {
    public static String a;
    public static String value;
    public static Object split(String a0, String[] a1) { return null; }
    public static int indexOf(String a0, char a1, int a2, int a3) { return 0; }
    public static Object trim(String a0) { return null; }
    public static String removeSuffix(String a0, String a1) { return null; }
    public static String fromFourCc(Object a0) { return null; }
    public static String substringAfter(String a0, String a1) { return null; }
    public static final int[] CRC_TABLE = new int[256];
    public static String channelLayout(int channels) { return String.valueOf(channels); }
}
