package unnamed;

import java.util.List;

/**
 * What a drawing holds that the export formats handle in their own way, for the export dialog's
 * warnings: text, sweep gradients, arcs with a radial or sweep gradient and glow.
 */
public final class ExportOptions {
    private boolean text, sweep, arc, blur;

    public ExportOptions(List<? extends PathItem> items) {
        scan(items);
    }

    private void scan(List<? extends PathItem> items) {
        if (items == null) {
            return;
        }
        for (PathItem item : items) {
            text |= item instanceof SvgText;
            arc |= item instanceof ArcShape && (item.fillGradient != null && item.fillGradient.type != 1
                    || item.strokeGradient != null && item.strokeGradient.type != 1);
            sweep |= isSweep(item.fillGradient) || isSweep(item.strokeGradient);
            blur |= item.shadowRadius > 0;
            scan(item.children);
        }
    }

    // Type 1 is linear and 2 radial; any other type is a sweep.
    private static boolean isSweep(GradientPaint gradient) {
        return gradient != null && gradient.type != 1 && gradient.type != 2;
    }

    public boolean hasText() {
        return text;
    }

    public boolean hasSweep() {
        return sweep;
    }

    public boolean hasArc() {
        return arc;
    }

    public boolean hasBlur() {
        return blur;
    }
}
