package unnamed;

import java.util.regex.Matcher;

/** Stand-in for Kotlin's MatchResult of a java.util.regex Matcher (renamed stdlib internal). */
public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** Group 0 is the whole match; a group that matched nothing reads as "". */
    public GroupValues groupValues() {
        GroupValues values = new GroupValues();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String group = matcher.group(i);
            values.add(group != null ? group : "");
        }
        return values;
    }

    /** The next match after this one, or null; an empty match moves on by one character. */
    public RegexMatch next() {
        int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return AppUtils2.findMatch(nextMatcher, nextIndex, input.toString());
    }
}
