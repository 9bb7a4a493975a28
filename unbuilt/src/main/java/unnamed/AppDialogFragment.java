package unnamed;

import androidx.fragment.app.DialogFragment;

public class AppDialogFragment extends DialogFragment {
}
