// Stand-in for kotlin.ranges.IntProgressionIterator under its renamed name: from first to last by step;
// hasMore tells whether another value follows.
package unnamed;

import java.util.NoSuchElementException;

public class StepIterator extends IntValueIterator {
    public final int step;
    public final int finalElement;
    public boolean hasMore;
    public int nextValue;

    public StepIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.nextValue = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = nextValue;
        if (value == finalElement) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            nextValue += step;
        }
        return value;
    }
}
