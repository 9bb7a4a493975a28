/*
 * Runs an export dialog where the user picks SVG, XML or PNG/JPG output, types a name and, for
 * raster output, edits width and height. Callers fill the public fields (callbacks, warning flags,
 * starting sizes and type) before the view exists. onCreateView inflates the layout and gathers
 * its children into binding, and onViewCreated wires the listeners, applies the starting type and
 * fills the inputs. selectSvg, selectXml and showPngJpgOptions each restyle the three option
 * buttons, toggle the size inputs through setFieldsEnabled, reset the warnings and record
 * exportType. binding is set in onCreateView and cleared in onDestroyView, so these methods only
 * work while the view exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Ref;

import com.pellania.vectorassetcreator.R;

public final class ExportDialogFragment extends AppDialogFragment {
    // Called on OK: settings for PNG/JPG (title, width, height, format, include background), project
    // for SVG/XML (title, export type, include background).
    public Function5<String, Integer, Integer, Integer, Boolean, kotlin.Unit> settings;
    /**
     * Besides being called on OK, this callback gates the whole dialog: if it is still null when
     * the view is created, the dialog dismisses itself.
     */
    public Function3<String, Integer, Boolean, kotlin.Unit> project;
    /**
     * Cleared when multiFolder is set, since the title then names a folder rather than a file.
     */
    public boolean title_enabled = true;
    public DiagExportBinding binding;
    /**
     * 0 means SVG, 1 XML and 2 PNG/JPG, matching what the select methods store, so the default
     * opens on XML.
     */
    public int exportType = 1;
    public String title = "";
    public int width;
    public int height;
    /**
     * Any value of zero or below is replaced in onViewCreated by the reference width divided by
     * the reference height.
     */
    public float ratio;
    /**
     * In multi-folder mode the keep-ratio button stays invisible, the extension label is hidden
     * and the title hint asks for a folder name.
     */
    public boolean multiFolder;
    public boolean includeBgColor;
    public boolean showSweepWarning;
    public boolean showArcWarning;
    public boolean showTextWarning;
    public boolean showBlurWarning;
    /**
     * In SVG mode this shows the text warning whatever the background checkbox says;
     * showTextWarning alone needs the box checked.
     */
    public boolean forceTextWarning;
    /**
     * Spinner position restored when PNG/JPG is chosen; position 0 labels the output .png and any
     * other position .jpg.
     */
    public int pngJpgFormat = 0;

    /**
     * Looks up every required child in a fixed order. The first one missing jumps out of the
     * labelled block with its id still in id, so the error names exactly that resource and null is
     * returned instead of a view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.diag_export, container, false);
        int id;
        // Every missing child view breaks out to the error below with its id.
        missingView:
        {
            id = R.id.arc_with_radial_sweep_warning;
            TextView arcWithRadialSweepWarning = (TextView) ViewBinder.findChildViewById(root, id);
            if (arcWithRadialSweepWarning == null) {
                break missingView;
            }
            id = R.id.blurred_shadow_warning;
            TextView blurredShadowWarning = (TextView) ViewBinder.findChildViewById(root, id);
            if (blurredShadowWarning == null) {
                break missingView;
            }
            id = R.id.cancel;
            ImageButton cancel = (ImageButton) ViewBinder.findChildViewById(root, id);
            if (cancel == null) {
                break missingView;
            }
            id = R.id.extension;
            TextView extension = (TextView) ViewBinder.findChildViewById(root, id);
            if (extension == null) {
                break missingView;
            }
            id = R.id.height;
            EditText height = (EditText) ViewBinder.findChildViewById(root, id);
            if (height == null) {
                break missingView;
            }
            id = R.id.include_bg_color;
            CheckBox includeBgColor = (CheckBox) ViewBinder.findChildViewById(root, id);
            if (includeBgColor == null) {
                break missingView;
            }
            id = R.id.keep_ratio;
            ImageButton keepRatio = (ImageButton) ViewBinder.findChildViewById(root, id);
            if (keepRatio == null) {
                break missingView;
            }
            // The inflated root itself must be a ConstraintLayout; it becomes the binding's root
            // and the returned view.
            ConstraintLayout layout2 = (ConstraintLayout) root;
            id = R.id.ok;
            ImageButton ok = (ImageButton) ViewBinder.findChildViewById(root, id);
            if (ok == null) {
                break missingView;
            }
            id = R.id.png_jpg;
            Button pngJpg = (Button) ViewBinder.findChildViewById(root, id);
            if (pngJpg == null) {
                break missingView;
            }
            id = R.id.png_jpg_spinner;
            Spinner pngJpgSpinner = (Spinner) ViewBinder.findChildViewById(root, id);
            if (pngJpgSpinner == null) {
                break missingView;
            }
            id = R.id.svg;
            Button svg = (Button) ViewBinder.findChildViewById(root, id);
            if (svg == null) {
                break missingView;
            }
            id = R.id.sweep_grad_warning;
            TextView sweepGradWarning = (TextView) ViewBinder.findChildViewById(root, id);
            if (sweepGradWarning == null) {
                break missingView;
            }
            id = R.id.text_support_warning;
            TextView textSupportWarning = (TextView) ViewBinder.findChildViewById(root, id);
            if (textSupportWarning == null) {
                break missingView;
            }
            id = R.id.title;
            EditText title = (EditText) ViewBinder.findChildViewById(root, id);
            if (title == null) {
                break missingView;
            }
            id = R.id.warnings_container;
            // The warnings container is only checked for presence and is not kept in the binding.
            if (((LinearLayout) ViewBinder.findChildViewById(root, id)) == null) {
                break missingView;
            }
            id = R.id.width;
            EditText width = (EditText) ViewBinder.findChildViewById(root, id);
            if (width == null) {
                break missingView;
            }
            id = R.id.xml;
            Button xml = (Button) ViewBinder.findChildViewById(root, id);
            if (xml == null) {
                break missingView;
            }
            binding = new DiagExportBinding(arcWithRadialSweepWarning, blurredShadowWarning, cancel, extension, height, includeBgColor, keepRatio, layout2, ok, pngJpg, pngJpgSpinner, svg, sweepGradWarning, textSupportWarning, title, width, xml);
            return layout2;
        }
        ErrorLogger.report("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; calling any select method after this
        // would throw a NullPointerException.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without the project callback there is nothing to hand results to, so the dialog closes
        // without wiring any view.
        if (project == null) {
            dismissInternal(false, false);
        } else {
            // One handler is shared by all six buttons, each listener carrying its own byte code
            // from 0 to 5 so the handler can tell the buttons apart.
            p clickHandler = new p(this, (byte) 6);
            ((Button) binding.svg).setOnClickListener(new qf0(clickHandler, (byte) 0));
            ((Button) binding.xml).setOnClickListener(new qf0(clickHandler, (byte) 1));
            ((Button) binding.pngJpg).setOnClickListener(new qf0(clickHandler, (byte) 2));
            ((ImageButton) binding.ok).setOnClickListener(new qf0(clickHandler, (byte) 3));
            ((ImageButton) binding.cancel).setOnClickListener(new qf0(clickHandler, (byte) 4));
            ((ImageButton) binding.keepRatio).setOnClickListener(new qf0(clickHandler, (byte) 5));
            ((CheckBox) binding.includeBgColor).setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 1));
            // The stored type picks the starting mode: 0 runs selectSvg, 1 selectXml, 2
            // showPngJpgOptions. Any other value leaves the option buttons unstyled and exportType
            // unchanged.
            int export_type = this.exportType;
            if (export_type != 0) {
                if (export_type != 1) {
                    if (export_type == 2) {
                        showPngJpgOptions();
                    }
                } else {
                    selectXml();
                }
            } else {
                selectSvg();
            }
            ((EditText) binding.title).addTextChangedListener(new rf0(this, (byte) 0));
            ((Spinner) binding.pngJpgSpinner).setOnItemSelectedListener(new sm(this, (byte) 1));
            ((EditText) binding.title).setText(title);
            ((TextView) binding.extension).setText(getString(export_type == 0 ? R.string.dot_svg : R.string.dot_xml));
            ((EditText) binding.width).setText(String.valueOf(width));
            ((EditText) binding.height).setText(String.valueOf(height));
            // Example: with a reference width of 200 and a reference height of 100, a missing
            // ratio becomes 2.
            if (ratio <= 0) {
                ratio = PathItem.referenceWidth / PathItem.referenceHeight;
            }
            // Multi-folder mode is applied after the type selection, so it overrides the
            // keep-ratio and extension state those methods set.
            if (multiFolder) {
                title_enabled = false;
                // The button is only made invisible when it is currently visible; after SVG or XML
                // selection it is already hidden.
                if (((ImageButton) binding.keepRatio).getVisibility() == View.VISIBLE) {
                    ((ImageButton) binding.keepRatio).setVisibility(View.INVISIBLE);
                }
                AppUtils.hideView((TextView) binding.extension);
                ((EditText) binding.title).setHint(R.string.folder_name);
            }
            ((CheckBox) binding.includeBgColor).setChecked(includeBgColor);
            // The width and height watchers refer to each other; the holder lets the first see the second.
            Ref.ObjectRef ref = new Ref.ObjectRef();
            // The width watcher gets the empty holder, which the next line fills with the height
            // watcher, so each can reach the other. Both are attached only after the width and
            // height text was set, so those initial values don't reach them.
            sf0 widthWatcher = new sf0(this, ref, (byte) 0);
            ref.element = new sf0(this, widthWatcher, (byte) 1);
            ((EditText) binding.width).addTextChangedListener(widthWatcher);
            ((EditText) binding.height).addTextChangedListener((TextWatcher) ref.element);
            // The window background is only replaced when the fragment is shown as a dialog with a
            // window.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
                }
            }
        }
    }

    /**
     * Hides all four warning labels, so each mode switch starts from none and shows only the
     * warnings its own flags allow.
     */
    public final void hideWarnings() {
        AppUtils.hideView((TextView) binding.sweepGradWarning);
        AppUtils.hideView((TextView) binding.textSupportWarning);
        AppUtils.hideView((TextView) binding.blurredShadowWarning);
        AppUtils.hideView((TextView) binding.arcWithRadialSweepWarning);
    }

    /**
     * Raster mode shows the format spinner and the size inputs, then restores the saved format
     * position.
     */
    public final void showPngJpgOptions() {
        ((Button) binding.pngJpg).setBackgroundResource(R.drawable.selector_selected_opt);
        ((Button) binding.svg).setBackgroundResource(R.drawable.selector_deselected_opt);
        ((Button) binding.xml).setBackgroundResource(R.drawable.selector_deselected_opt);
        ((Spinner) binding.pngJpgSpinner).setVisibility(View.VISIBLE);
        // The extension label is chosen here from the spinner's current position, before
        // pngJpgFormat is applied to the spinner below.
        setFieldsEnabled(true);
        hideWarnings();
        ((Spinner) binding.pngJpgSpinner).setSelection(pngJpgFormat);
        AppUtils.hideView((TextView) binding.sweepGradWarning);
        AppUtils.hideView((TextView) binding.textSupportWarning);
        exportType = 2;
    }

    /**
     * SVG mode hides the spinner and size inputs and labels the output .svg.
     */
    public final void selectSvg() {
        ((Button) binding.svg).setBackgroundResource(R.drawable.selector_selected_opt);
        ((Button) binding.xml).setBackgroundResource(R.drawable.selector_deselected_opt);
        ((Button) binding.pngJpg).setBackgroundResource(R.drawable.selector_deselected_opt);
        ((Spinner) binding.pngJpgSpinner).setVisibility(View.GONE);
        setFieldsEnabled(false);
        ((TextView) binding.extension).setText(R.string.dot_svg);
        hideWarnings();
        // Without the force flag, the text warning needs both the background box checked and
        // showTextWarning. Example: flags true, box unchecked shows nothing; checking the box
        // shows the warning. The force check below shows it in every case, and this test skips
        // only the redundant second show.
        if (!forceTextWarning && ((CheckBox) binding.includeBgColor).isChecked() && showTextWarning) {
            AppUtils.showView((TextView) binding.textSupportWarning);
        }
        if (forceTextWarning) {
            AppUtils.showView((TextView) binding.textSupportWarning);
        }
        exportType = 0;
    }

    /**
     * XML mode hides the spinner and size inputs, labels the output .xml, and shows the blur, arc
     * and sweep warnings each by its own flag; the text warning never appears here.
     */
    public final void selectXml() {
        ((Button) binding.xml).setBackgroundResource(R.drawable.selector_selected_opt);
        ((Button) binding.svg).setBackgroundResource(R.drawable.selector_deselected_opt);
        ((Button) binding.pngJpg).setBackgroundResource(R.drawable.selector_deselected_opt);
        ((Spinner) binding.pngJpgSpinner).setVisibility(View.GONE);
        setFieldsEnabled(false);
        ((TextView) binding.extension).setText(R.string.dot_xml);
        hideWarnings();
        if (showBlurWarning) {
            AppUtils.showView((TextView) binding.blurredShadowWarning);
        }
        if (showArcWarning) {
            AppUtils.showView((TextView) binding.arcWithRadialSweepWarning);
        }
        if (showSweepWarning) {
            AppUtils.showView((TextView) binding.sweepGradWarning);
        }
        exportType = 1;
    }

    /**
     * When enabled, width, height and the keep-ratio button are shown and the extension follows
     * the spinner: position 0 gives .png, any other .jpg. When disabled, the three are hidden and
     * the extension is left for the caller to set.
     */
    public final void setFieldsEnabled(boolean enabled) {
        if (enabled) {
            AppUtils.showView((EditText) binding.width);
            AppUtils.showView((EditText) binding.height);
            // In multi-folder mode the button stays invisible rather than removed, so it still
            // holds its place in the layout.
            if (multiFolder) {
                ((ImageButton) binding.keepRatio).setVisibility(View.INVISIBLE);
            } else {
                AppUtils.showView((ImageButton) binding.keepRatio);
            }
            if (((Spinner) binding.pngJpgSpinner).getSelectedItemPosition() == 0) {
                ((TextView) binding.extension).setText(R.string.dot_png);
            } else {
                ((TextView) binding.extension).setText(R.string.dot_jpg);
            }
        } else {
            AppUtils.hideView((EditText) binding.width);
            AppUtils.hideView((EditText) binding.height);
            AppUtils.hideView((ImageButton) binding.keepRatio);
        }
    }

    /**
     * Only passes the dismissal on to the parent class.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
