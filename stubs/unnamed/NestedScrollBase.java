// Stand-in for the renamed AndroidX nested scrolling parent interface that NestedScrollCallback extends: hands on to androidx.core.view.NestedScrollingParent2.
package unnamed;

import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollBase extends NestedScrollingParent2 {
}
