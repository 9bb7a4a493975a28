// Stand-in for kotlin.text.StringsKt.equals(String?, String?, ignoreCase) under a renamed name: hands on to the stdlib.
package unnamed;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean textEquals(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }
}
