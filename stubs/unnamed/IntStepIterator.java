// Stand-in for kotlin.ranges.IntProgressionIterator under another renamed name.
package unnamed;

public class IntStepIterator extends StepIterator {
    public IntStepIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
