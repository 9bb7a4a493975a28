// Stand-in for kotlin.ranges.IntProgression (IntRange with a step) under another renamed name.
package unnamed;

public class IntSpan extends StepProgression {
    public IntSpan(int start, int end, int step) {
        super(start, end, step);
    }
}
