/*
 * Holds a rotation value with an initial and a current rectangle as a value object. Equality and
 * hashing use all three fields, so instances compare by content rather than identity.
 */
package unnamed;

import android.graphics.RectF;

public final class Selector {
    public float rotation;
    public final RectF initialRect;
    public final RectF currentRect;

    public Selector(float rotation, RectF initialRect, RectF currentRect) {

        this.initialRect = initialRect;
        this.currentRect = currentRect;
        this.rotation = rotation;
    }

    /**
     * If the 4 bit of flags is set, rotation starts at 0; otherwise it starts at -2048. Both
     * rectangles start as new RectF instances.
     */
    public Selector(int flags) {
        this((flags  & 4) != 0 ? 0.0F : -2048.0F, new RectF(), new RectF());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Selector)) {
            return false;
        }
        Selector selectorData = (Selector) other;


        if (!Checks2.e(this.initialRect, selectorData.initialRect)) {
            return false;
        }

        if (!Checks2.e(this.currentRect, selectorData.currentRect)) {
            return false;
        }

        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // floatToIntBits in hashCode, so equal objects hash alike.
        if (Float.compare(this.rotation, selectorData.rotation) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two rectangle hashes and the raw rotation bits with the usual multiplier of
        // 31.
        int i = this.initialRect.hashCode() * 31 + currentRect.hashCode();
        return i * 31 + Float.floatToIntBits(this.rotation);
    }

    @Override
    public final String toString() {
        return "Selector(iniRectF=" + this.initialRect + ", currRectF=" + this.currentRect + ", rotation=" + this.rotation + ")";
    }
}
