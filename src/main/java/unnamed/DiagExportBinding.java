/*
 * Holds the views of the export dialog's layout, one final field per view, each set once by the
 * constructor. Nothing here looks views up; the caller supplies every one.
 */
package unnamed;

import android.view.View;

/** The views of diag_export that the export dialog uses, named after their ids. */
public final class DiagExportBinding {
    /**
     * Every field is a plain View, so callers cast to the widget class they need before calling
     * widget methods.
     */
    public final View arcWithRadialSweepWarning;
    public final View blurredShadowWarning;
    public final View cancel;
    public final View extension;
    public final View height;
    public final View includeBgColor;
    public final View keepRatio;
    public final View root;
    public final View ok;
    public final View pngJpg;
    public final View pngJpgSpinner;
    public final View svg;
    public final View sweepGradWarning;
    public final View textSupportWarning;
    public final View title;
    public final View width;
    public final View xml;

    /**
     * The parameters follow the field order, with root between keepRatio and ok. Every parameter
     * is a View, so two swapped arguments still compile and bind the wrong views.
     */
    public DiagExportBinding(View arcWithRadialSweepWarning, View blurredShadowWarning, View cancel, View extension, View height,
            View includeBgColor, View keepRatio, View root, View ok, View pngJpg, View pngJpgSpinner, View svg,
            View sweepGradWarning, View textSupportWarning, View title, View width, View xml) {
        this.arcWithRadialSweepWarning = arcWithRadialSweepWarning;
        this.blurredShadowWarning = blurredShadowWarning;
        this.cancel = cancel;
        this.extension = extension;
        this.height = height;
        this.includeBgColor = includeBgColor;
        this.keepRatio = keepRatio;
        this.root = root;
        this.ok = ok;
        this.pngJpg = pngJpg;
        this.pngJpgSpinner = pngJpgSpinner;
        this.svg = svg;
        this.sweepGradWarning = sweepGradWarning;
        this.textSupportWarning = textSupportWarning;
        this.title = title;
        this.width = width;
        this.xml = xml;
    }
}
