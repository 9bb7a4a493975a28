package unnamed;

/**
 * An affine 2D transform as in SVG: x' = a·x + c·y + e, y' = b·x + d·y + f. Immutable.
 */
public final class Matrix2D {
    public static final Matrix2D IDENTITY = new Matrix2D(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);

    public final float a, b, c, d, e, f;
    // the same components under the names of android.graphics.Matrix
    public final float scaleX, skewY, skewX, scaleY;

    public Matrix2D(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.scaleX = a;
        this.skewY = b;
        this.skewX = c;
        this.scaleY = d;
    }

    /**
     * Each set bit of defaults replaces that component (a, b, c, d, e, f from bit 0 up) with its
     * identity value.
     */
    public Matrix2D(float a, float b, float c, float d, float e, float f, int defaults) {
        this((defaults & 1) != 0 ? 1.0f : a, (defaults & 2) != 0 ? 0.0f : b, (defaults & 4) != 0 ? 0.0f : c,
                (defaults & 8) != 0 ? 1.0f : d, (defaults & 16) != 0 ? 0.0f : e, (defaults & 32) != 0 ? 0.0f : f);
    }

    /** This × other: other applies to a point first, then this. */
    public Matrix2D times(Matrix2D other) {
        return new Matrix2D(a * other.a + c * other.b, b * other.a + d * other.b,
                a * other.c + c * other.d, b * other.c + d * other.d,
                a * other.e + c * other.f + e, b * other.e + d * other.f + f);
    }

    public Matrix2D concat(Matrix2D other) {
        return times(other);
    }
}
