// Stand-in for kotlin.ranges.IntProgression under a third renamed name; its iterator is an IntStepIterator.
package unnamed;

import java.util.Iterator;

public class IntStepRange extends IntSpan {
    public IntStepRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntStepIterator(first, last, step);
    }
}
