package unnamed;

import java.util.List;

import kotlin.text.Regex;

/** Stand-in for Kotlin's Regex (renamed stdlib class): wraps kotlin.text.Regex. */
public final class RegexPattern {
    public final Regex regex;

    public RegexPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    public List split(CharSequence input, int limit) {
        return regex.split(input, limit);
    }

    /** All matches in input, from the start, as a lazy sequence. */
    public static MatchSequence findAll(RegexPattern pattern, CharSequence input) {
        return new MatchSequence(pattern, input);
    }
}
