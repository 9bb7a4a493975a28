package unnamed;

/**
 * Stand-in for the renamed AndroidX DialogFragment under its second name (the base of DialogBase): hands on to
 * AppDialogFragment, which hands on to androidx.fragment.app.DialogFragment.
 */
public abstract class BaseDialogBase extends AppDialogFragment {
}
