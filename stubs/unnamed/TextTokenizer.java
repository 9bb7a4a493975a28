// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: DataBuffer.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class TextTokenizer {
    public static String[] splitWords(String a0, boolean a1) { return null; }
    public static int wordHash(String a0) { return 0; }
}
