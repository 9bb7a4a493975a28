// Stand-in for kotlin.text.MatcherMatchResult under its renamed name: a match of a java.util.regex
// Matcher, with the range it covers (last is the index of its last character).
package unnamed;

import java.util.regex.Matcher;

public class MatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public StepProgression range() {
        return new StepProgression(matcher.start(), matcher.end() - 1, 1);
    }

    /** The same range as range(), with endIndex its last index. */
    public Span getRange() {
        return new Span(matcher.start(), matcher.end() - 1);
    }

    public static final class Span {
        public final int startIndex;
        public final int endIndex;

        public Span(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }
}
