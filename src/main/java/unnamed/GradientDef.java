package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A resolved SVG gradient: its attributes merged with those of the gradients it links to, and its
 * stops as (offset, colour) pairs.
 */
public final class GradientDef {
    public final boolean isRadial;
    public final Map attributes;
    public final List stops;

    public GradientDef(boolean isRadial, Map attributes, List stops) {
        this.isRadial = isRadial;
        this.attributes = attributes;
        this.stops = stops;
    }
}
