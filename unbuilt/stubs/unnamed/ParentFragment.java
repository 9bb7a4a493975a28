package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the renamed AndroidX Fragment that the app's screens extend: hands on to
 * androidx.fragment.app.Fragment, under the names its subclasses call.
 */
public class ParentFragment extends Fragment {
}
