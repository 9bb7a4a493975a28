package unnamed;

import java.nio.charset.Charset;

/** Stand-in for Kotlin's Charsets (renamed stdlib object): hands on to kotlin.text. */
public final class TextCharsets {
    public static final Charset UTF8 = kotlin.text.Charsets.UTF_8;
}
