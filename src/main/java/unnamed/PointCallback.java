package unnamed;

/**
 * Told what the point options dialog's user chose: the x and y position typed (in the drawing's
 * units), the angle typed, and whether the rotation is to be reset.
 */
public interface PointCallback {
    void onPoint(float x, float y, float degrees, boolean resetRotation);
}
