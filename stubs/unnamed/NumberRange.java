package unnamed;

/** Stand-in for Kotlin's IntRange (renamed stdlib class): first to last inclusive. */
public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
