// Stand-in for kotlin.ranges.IntRange/IntProgression construction under a renamed name.
package unnamed;

public class IntProgressionImpl extends IntProgressionBase {
    public IntProgressionImpl(int first, int last, int step) {
        super(first, last, step);
    }
}
