package unnamed;

import java.util.Iterator;

/** Stand-in for the sequence Kotlin's Regex.findAll returns (renamed stdlib internal). */
public final class MatchSequence implements Iterable<RegexMatch> {
    public final RegexPattern pattern;
    public final CharSequence input;

    public MatchSequence(RegexPattern pattern, CharSequence input) {
        this.pattern = pattern;
        this.input = input;
    }

    @Override
    public Iterator<RegexMatch> iterator() {
        return new SequenceIterator(this);
    }
}
