// Stand-in for kotlin.text.RegexKt.findNext under a renamed name: the next match at or after from.
package unnamed;

import java.util.regex.Matcher;

public final class UriTemplate {
    private UriTemplate() {
    }

    public static MatchResult find(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new MatchResult(matcher, input) : null;
    }
}
