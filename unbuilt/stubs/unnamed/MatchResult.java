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
}
