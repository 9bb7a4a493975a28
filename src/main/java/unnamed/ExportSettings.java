package unnamed;

/**
 * What the export dialog should warn about for the drawings being exported: text (always, or only
 * with a background), sweep gradients, arcs with radial or sweep gradients, and blurred shadows.
 */
public final class ExportSettings {
    public boolean forceTextWarning;
    public boolean showTextWarning;
    public boolean showSweepWarning;
    public boolean showArcWarning;
    public boolean showBlurWarning;

    public ExportSettings(boolean forceTextWarning, boolean showTextWarning, boolean showSweepWarning, boolean showArcWarning,
            boolean showBlurWarning) {
        this.forceTextWarning = forceTextWarning;
        this.showTextWarning = showTextWarning;
        this.showSweepWarning = showSweepWarning;
        this.showArcWarning = showArcWarning;
        this.showBlurWarning = showBlurWarning;
    }
}
