// Stand-in for the renamed AndroidX DialogFragment that EmptyDialogFragment extends: hands on to androidx.fragment.app.DialogFragment.
package unnamed;

import androidx.fragment.app.DialogFragment;

public class t21 extends DialogFragment {
}
