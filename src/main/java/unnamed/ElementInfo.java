/*
 * Records which features one drawing uses as final flags fixed at construction and returned
 * unchanged by the has getters, together with its PaintSpec.
 */
package unnamed;

/** What one project's drawing uses: gradients, clip paths, transforms, opacity and its paint. */
public final class ElementInfo {
    public final boolean gradient;
    public final boolean clipPath;
    public final boolean transform;
    public final boolean opacity;
    /**
     * Kept as passed in; the constructor does not check it for null.
     */
    public final PaintSpec paint;

    public ElementInfo(boolean gradient, boolean clipPath, boolean transform, boolean opacity, PaintSpec paint) {
        this.gradient = gradient;
        this.clipPath = clipPath;
        this.transform = transform;
        this.opacity = opacity;
        this.paint = paint;
    }

    public final boolean hasGradient() {
        return gradient;
    }

    public final boolean hasClipPath() {
        return clipPath;
    }

    public final boolean hasTransform() {
        return transform;
    }

    public final boolean hasOpacity() {
        return opacity;
    }
}
