// Stand-in for the renamed AndroidX ViewBinding helper (androidx.viewbinding.ViewBindings, not on the build's class
// path): findChildViewById looks an id up among the root's children, as the library does. DEFAULT is the instance
// that the SDK role of the merged MainBinding class registers.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewBinder {
    public static final ViewBinder DEFAULT = new ViewBinder();

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
