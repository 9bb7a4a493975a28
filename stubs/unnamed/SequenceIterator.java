/*
 * Chains matches through next(), finding the first one at construction, unlike Kotlin's lazy
 * sequence iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for the iterator of Kotlin's generated sequences (renamed stdlib internal), over a match sequence. */
public final class SequenceIterator implements Iterator<RegexMatch> {
    private RegexMatch nextMatch;

    public SequenceIterator(MatchSequence sequence) {
        this.nextMatch = AppUtils2.findMatch(sequence.pattern.regex.toPattern().matcher(sequence.input), 0, sequence.input.toString());
    }

    @Override
    public boolean hasNext() {
        return nextMatch != null;
    }

    @Override
    public RegexMatch next() {
        if (nextMatch == null) {
            throw new NoSuchElementException();
        }
        RegexMatch current = nextMatch;
        nextMatch = current.next();
        return current;
    }
}
