/*
 * Edits a single path point in a dialog. onCreateView looks up each required child view and
 * bundles them into binding, or reports the first ID it cannot find. onViewCreated uses mode to
 * pick which buttons are visible, and gives the six buttons to one shared PointOptionsAction, each
 * tagged with its own integer. It then fills the three inputs from degrees, xPosition and
 * yPosition. Those fields are only read in onViewCreated and updateVisibility, so callers must set
 * them before the view is created.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.pellania.vectorassetcreator.R;

import java.util.Locale;

public final class PointOptionsDialog extends AppDialogFragment {
    /**
     * Selects the initial layout. 0 shows split and hides remove, 1 does the reverse, 2 switches
     * straight to the input form through updateVisibility, and any other value hides both buttons.
     */
    public int mode;

    public PathEditAction pointEditor;

    /**
     * The three values are written into the text inputs once, in onViewCreated; changing them
     * afterwards does not update the shown text.
     */
    public float degrees;
    public float xPosition;
    public float yPosition;

    /**
     * Chooses the degrees input over the x/y inputs in updateVisibility, and relabels the
     * positionPoint button with the degrees text and icon.
     */
    public boolean degreesMode;

    /**
     * Only takes effect when degreesMode is also true, because updateVisibility checks it inside
     * the degrees branch.
     */
    public boolean showResetRotation;

    public PointCallback onConfirm;

    public PointCallback onRemove;

    /**
     * Non-null only between a successful onCreateView and onDestroyView; the asserts below depend
     * on that window.
     */
    public PointOptionsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated root is returned unattached and the host adds it.
        View view = inflater.inflate(R.layout.diag_point_options, container, false);

        // id always holds the ID looked up most recently, so the failure message names the first
        // missing view; if ok is missing, for example, id is R.id.ok when the nesting falls
        // through.
        int id = R.id.cancel;
        ImageButton cancel = (ImageButton) ViewFinder.findChildViewById(view, R.id.cancel);
        if (cancel != null) {
            id = R.id.degrees;
            EditText degreesInput = (EditText) ViewFinder.findChildViewById(view, R.id.degrees);
            if (degreesInput != null) {
                id = R.id.degrees_label;
                TextView degreesLabel = (TextView) ViewFinder.findChildViewById(view, R.id.degrees_label);
                if (degreesLabel != null) {
                    // Casts the layout root with no check, so the layout file's root element must
                    // be a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.move_point;
                    Button movePoint = (Button) ViewFinder.findChildViewById(view, R.id.move_point);
                    if (movePoint != null) {
                        id = R.id.ok;
                        ImageButton ok = (ImageButton) ViewFinder.findChildViewById(view, R.id.ok);
                        if (ok != null) {
                            id = R.id.position_point;
                            Button positionPoint = (Button) ViewFinder.findChildViewById(view, R.id.position_point);
                            if (positionPoint != null) {
                                id = R.id.remove_point;
                                Button removePoint = (Button) ViewFinder.findChildViewById(view, R.id.remove_point);
                                if (removePoint != null) {
                                    id = R.id.reset_rotation;
                                    CheckBox resetRotation = (CheckBox) ViewFinder.findChildViewById(view,
                                            R.id.reset_rotation);
                                    if (resetRotation != null) {
                                        id = R.id.split_path;
                                        Button splitPath = (Button) ViewFinder.findChildViewById(view, R.id.split_path);
                                        if (splitPath != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                            if (title != null) {
                                                id = R.id.x_label;
                                                TextView xLabel = (TextView) ViewFinder.findChildViewById(view,
                                                        R.id.x_label);
                                                if (xLabel != null) {
                                                    id = R.id.x_position;
                                                    EditText xPositionInput = (EditText) ViewFinder.findChildViewById(
                                                            view, R.id.x_position);
                                                    if (xPositionInput != null) {
                                                        id = R.id.y_label;
                                                        TextView yLabel = (TextView) ViewFinder.findChildViewById(view,
                                                                R.id.y_label);
                                                        if (yLabel != null) {
                                                            id = R.id.y_position;
                                                            EditText yPositionInput = (EditText) ViewFinder
                                                                    .findChildViewById(view, R.id.y_position);
                                                            if (yPositionInput != null) {
                                                                // Reached only when all fourteen child lookups
                                                                // returned non-null; the root is passed as the
                                                                // fifteenth argument.
                                                                binding = new PointOptionsBinding(cancel, degreesInput,
                                                                        degreesLabel, root, movePoint, ok,
                                                                        positionPoint, removePoint, resetRotation,
                                                                        splitPath, title, xLabel, xPositionInput,
                                                                        yLabel, yPositionInput);

                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the null return runs only if Errors.fail
        // returns normally.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Drops the references to the destroyed view hierarchy so the fragment does not keep those
        // views alive.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being recreated, and the dialog then closes
        // itself instead of showing. The dismissal is posted so it runs after view setup, and it
        // allows state loss because it may run after state has been saved.
        if (savedInstanceState != null) {
            view.post(PointOptionsDialog.this::dismissAllowingStateLoss);

            return;
        }

        // One handler serves every button; the integer given to each ClickForwarder tells it which
        // button was pressed.
        PointOptionsAction handler = new PointOptionsAction(PointOptionsDialog.this);

        switch (mode) {
            case 0:
                assert binding != null;
                ViewUtils.show(binding.splitPath);

                assert binding != null;
                ViewUtils.hide(binding.removePoint);
                break;
            case 1:
                assert binding != null;
                ViewUtils.hide(binding.splitPath);

                assert binding != null;
                ViewUtils.show(binding.removePoint);
                break;
            case 2:
                // Mode 2 opens directly in the input form, the same form updateVisibility produces
                // whenever it is called.
                updateVisibility();

                break;
            default:
                assert binding != null;
                ViewUtils.hide(binding.splitPath);

                assert binding != null;
                ViewUtils.hide(binding.removePoint);
                break;
        }

        assert binding != null;
        // The integers passed to ClickForwarder select which action the shared handler runs
        // for each button; keep them distinct.
        binding.splitPath.setOnClickListener(new ClickForwarder(handler, 0));

        assert binding != null;
        binding.removePoint.setOnClickListener(new ClickForwarder(handler, 1));

        assert binding != null;
        binding.positionPoint.setOnClickListener(new ClickForwarder(handler, 2));

        assert binding != null;
        binding.ok.setOnClickListener(new ClickForwarder(handler, 3));

        assert binding != null;
        binding.cancel.setOnClickListener(new ClickForwarder(handler, 4));

        assert binding != null;
        binding.movePoint.setOnClickListener(new ClickForwarder(handler, 5));

        assert binding != null;
        // Locale.US keeps '.' as the decimal separator whatever the device locale, and %f prints
        // six decimals, so 45.5 appears as "45.500000".
        binding.degrees.setText(String.format(Locale.US, "%f", degrees));

        assert binding != null;
        binding.xPosition.setText(String.format(Locale.US, "%f", xPosition));

        assert binding != null;
        binding.yPosition.setText(String.format(Locale.US, "%f", yPosition));

        // The icon goes in the left slot of setCompoundDrawablesWithIntrinsicBounds, and the
        // drawable's own size is used for its bounds.
        if (degreesMode) {
            assert binding != null;
            binding.positionPoint.setText(R.string.degrees);

            Resources resources = requireResources();

            assert binding != null;
            binding.positionPoint.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_degrees_24,
                    null
            ), null, null, null);
        }

        // currentDialog may be null when the fragment is not backed by a Dialog, and the window may
        // be null before it is attached; the background is only set when both exist.
        Dialog dialog = currentDialog;

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null)
                window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
        }
    }

    /**
     * Turns the dialog into its input form: the title and the four action buttons are hidden, and
     * only ok and cancel remain. It only shows the chosen input group and never hides the other,
     * so the unchosen inputs keep the visibility they already had.
     */
    public final void updateVisibility() {
        assert binding != null;
        ViewUtils.hide(binding.title);

        if (degreesMode) {
            assert binding != null;
            ViewUtils.show(binding.degrees);

            assert binding != null;
            ViewUtils.show(binding.degreesLabel);

            // The reset-rotation checkbox appears only when degreesMode and showResetRotation are
            // both true; otherwise it keeps its existing visibility.
            if (showResetRotation) {
                assert binding != null;
                ViewUtils.show(binding.resetRotation);
            }
        } else {
            // With degreesMode false, the x and y inputs and their labels are shown and the
            // degrees controls are left as they are.
            assert binding != null;
            ViewUtils.show(binding.xPosition);

            assert binding != null;
            ViewUtils.show(binding.xLabel);

            assert binding != null;
            ViewUtils.show(binding.yPosition);

            assert binding != null;
            ViewUtils.show(binding.yLabel);
        }

        // All four action buttons are hidden whatever mode set earlier, so ok and cancel are the
        // only ways out of the form.
        assert binding != null;
        ViewUtils.hide(binding.splitPath);

        assert binding != null;
        ViewUtils.hide(binding.removePoint);

        assert binding != null;
        ViewUtils.hide(binding.positionPoint);

        assert binding != null;
        ViewUtils.hide(binding.movePoint);

        assert binding != null;
        ViewUtils.show(binding.ok);

        assert binding != null;
        ViewUtils.show(binding.cancel);
    }
}
