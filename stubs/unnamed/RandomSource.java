// Stand-in for kotlin.random.Random under its renamed name; hands on to kotlin.random.Random.Default.
package unnamed;

public class RandomSource {
    public static final DefaultRandomSource DEFAULT = new DefaultRandomSource();
    public static final RandomSource SHARED = DEFAULT;

    public int nextInt(int from, int until) {
        return kotlin.random.Random.Default.nextInt(from, until);
    }

    public float nextFloat() {
        return kotlin.random.Random.Default.nextFloat();
    }
}
