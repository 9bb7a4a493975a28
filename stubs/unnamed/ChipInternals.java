// Stand-in for the private state of com.google.android.material.chip.Chip (its empty-bounds rect and
// its internal checked-change listener) that the library role of CheckedChangeListener kind 0 reads.
// The real Chip forwards its own checked changes; this is the plainest form that compiles.
package unnamed;

import android.graphics.Rect;
import android.widget.CompoundButton;

public class ChipInternals {
    public static final Rect Q = new Rect();
    public CompoundButton.OnCheckedChangeListener C;
}
