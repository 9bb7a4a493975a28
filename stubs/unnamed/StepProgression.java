// Stand-in for kotlin.ranges.IntProgression under its renamed name: first, last (already aligned to
// the step) and step.
package unnamed;

import java.util.Iterator;

public class StepProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public StepProgression(int start, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = ProgressionUtils.lastElement(start, end, step);
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new StepIterator(first, last, step);
    }
}
