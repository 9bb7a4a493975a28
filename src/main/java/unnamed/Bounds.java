package unnamed;

/** A float kept by reference, so a callback can update an extent or offset its caller reads. */
public final class Bounds {
    public float value = Float.POSITIVE_INFINITY;
}
