// Stand-in for material's TabLayout under the member names of the app's obfuscated copy, whose
// inlined addTab and addOnTabSelectedListener the drawings screen carries: extends
// com.google.android.material.tabs.TabLayout and hands on to it. b and i0 are its own tab and
// listener lists (read once by reflection), d its tab strip, W and T its mode and gravity.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TabLayout extends com.google.android.material.tabs.TabLayout {
    /** Index of the tab under the indicator after an insert; -1 when none moved. */
    public int a = -1;
    public final ArrayList b;
    public final ViewGroup d;
    public final ArrayList i0;
    public final int W;
    public final int T;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.b = (ArrayList) field("tabs");
        this.i0 = (ArrayList) field("selectedListeners");
        this.d = (ViewGroup) getChildAt(0);
        this.W = getTabMode();
        this.T = getTabGravity();
    }

    private Object field(String name) {
        try {
            Field field = com.google.android.material.tabs.TabLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Tab createTabFromPool() {
        return new TabEntry();
    }

    /** newTab, typed as the tab entries it makes. */
    public TabEntry e() {
        TabEntry tab = (TabEntry) newTab();
        tab.parent = this;
        return tab;
    }

    /** selectTab. */
    public void g(Tab tab) {
        selectTab(tab);
    }
}
