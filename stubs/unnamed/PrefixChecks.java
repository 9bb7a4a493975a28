package unnamed;

/** Stand-in for Kotlin's String.startsWith (renamed stdlib function): hands on to kotlin.text. */
public final class PrefixChecks {
    public static boolean startsWith(String text, String prefix) {
        return kotlin.text.StringsKt.startsWith(text, prefix, false);
    }
}
