package unnamed;

/** Stand-in for Kotlin's String.toIntOrNull (renamed stdlib function): hands on to kotlin.text. */
public final class IntParser {
    public static Integer parseInt(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
