// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.text.
package unnamed;

import java.util.List;

import kotlin.text.Regex;

public final class RegexSplitter {
    public final Regex regex;

    public RegexSplitter(String pattern) {
        this.regex = new Regex(pattern);
    }

    public List<String> split(CharSequence input, int limit) {
        return regex.split(input, limit);
    }
}
