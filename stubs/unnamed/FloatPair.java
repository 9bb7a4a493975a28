// Stand-in for kotlin.Pair under another renamed name: two values, first and second.
package unnamed;

public final class FloatPair {
    public final Object first;
    public final Object second;

    public FloatPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
