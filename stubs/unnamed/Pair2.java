// Stand-in for kotlin.Pair under a second renamed name: two values; a (color, gradient) pair is also
// read through color and gradient.
package unnamed;

public final class Pair2 {
    public final Object first;
    public final Object second;
    public final int color;
    public final Gradient gradient;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.color = first instanceof Integer ? (Integer) first : 0;
        this.gradient = second instanceof Gradient ? (Gradient) second : null;
    }
}
