/*
 * Keeps the drawing screen's views in final fields set once by the constructor. All of them are
 * plain Views, so users cast them to their widget classes.
 */
package unnamed;

import android.view.View;

/** The views of fr_drawing that the drawing screen uses. */
public final class DrawingBinding {
    public final View continueButton;
    public final View shareButton;
    public final View buttonsContainer;
    public final View drawingPath;
    public final View root;
    public final View preview;

    /**
     * The arguments bind in field order; a swap still compiles because every parameter is a View.
     */
    public DrawingBinding(View continueButton, View shareButton, View buttonsContainer, View drawingPath, View root, View preview) {
        this.continueButton = continueButton;
        this.shareButton = shareButton;
        this.buttonsContainer = buttonsContainer;
        this.drawingPath = drawingPath;
        this.root = root;
        this.preview = preview;
    }
}
