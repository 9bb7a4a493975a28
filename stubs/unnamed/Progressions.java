// Stand-in for kotlin.ranges.RangesKt (until, step) under its renamed name.
package unnamed;

public final class Progressions {
    private Progressions() {
    }

    /** start until end: start, start + 1, ..., end - 1 (empty when end <= start). */
    public static StepProgression until(int start, int end) {
        return end <= start ? new StepProgression(1, 0, 1) : new StepProgression(start, end - 1, 1);
    }

    public static StepProgression step(StepProgression progression, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new StepProgression(progression.first, progression.last, progression.step > 0 ? step : -step);
    }
}
