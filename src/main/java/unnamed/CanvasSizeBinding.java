package unnamed;

/**
 * The views of the canvas size dialog (diag_canvas_size); the dialog casts each to its own view type.
 */
public final class CanvasSizeBinding {
    public Object cancelButton;
    public Object heightInput;
    public Object heightUnitLabel;
    public Object unitSpinner;
    public Object okButton;
    public Object sameAsBackgroundCheck;
    public Object widthInput;
    public Object widthUnitLabel;
}
