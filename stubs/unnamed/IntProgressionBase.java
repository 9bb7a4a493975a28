// Stand-in for kotlin.ranges.IntProgression under a renamed name: first, last (as the stdlib
// computes it) and step.
package unnamed;

public class IntProgressionBase {
    public final int first;
    public final int last;
    public final int step;

    public IntProgressionBase(int first, int last, int step) {
        this.first = first;
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(first, last, step);
        this.step = step;
    }
}
