// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.text.
package unnamed;

public final class StringReplacer {

    private StringReplacer() {
    }

    public static String replaceAll(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
