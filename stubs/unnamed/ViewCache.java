// Stand-in for androidx.core.view.ViewCompat's internal map of view property animators (a renamed
// library internal), which RulerDecimal2 only reads. An empty weak map.
package unnamed;

import java.util.WeakHashMap;

public final class ViewCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewCache() {
    }
}
