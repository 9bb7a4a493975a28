package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A linearGradient or radialGradient element as read in the first pass over an SVG: its
 * attributes and its stops, before any href to another gradient is followed.
 */
public final class GradientBuilder {
    public final boolean isRadial;
    public final HashMap attributes;
    public final ArrayList stops;

    public GradientBuilder(boolean isRadial, HashMap attributes, ArrayList stops) {
        this.isRadial = isRadial;
        this.attributes = attributes;
        this.stops = stops;
    }
}
