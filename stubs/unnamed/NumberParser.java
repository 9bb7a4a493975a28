package unnamed;

/** Stand-in for Kotlin's String.toFloatOrNull (renamed stdlib function): hands on to kotlin.text. */
public final class NumberParser {
    public static Float parseNumber(String text) {
        return kotlin.text.StringsKt.toFloatOrNull(text);
    }
}
