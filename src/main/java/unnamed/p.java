package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.pellania.vectorassetcreator.R;

/**
 * Click handler of a dialog; kind 6 is the export dialog, where the index names the button: 0 SVG,
 * 1 XML, 2 PNG/JPG, 3 OK, 4 cancel, 5 keep ratio.
 */
public final class p {
    public final Object target;
    public final byte kind;

    public p(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onClick(int index) {
        ExportDialogFragment dialog = (ExportDialogFragment) target;
        switch (index) {
            case 0:
                dialog.selectSvg();
                return;
            case 1:
                dialog.selectXml();
                return;
            case 2:
                dialog.showPngJpgOptions();
                return;
            case 3: {
                String title = ((EditText) dialog.binding.title).getText().toString().trim();
                // An empty name falls back to the dialog's own title, then to "my drawing".
                if (title.length() == 0) {
                    title = dialog.title.length() != 0 ? dialog.title : dialog.getString(R.string.my_drawing);
                }
                int width = readSize((EditText) dialog.binding.width, dialog.width);
                int height = readSize((EditText) dialog.binding.height, dialog.height);
                boolean includeBg = ((CheckBox) dialog.binding.includeBgColor).isChecked();
                // The choices are remembered for the next export: width, background, type, format.
                AppUtils.savePreferenceInt(width, dialog.requireContext(), "luw");
                AppUtils.savePreferenceBoolean(dialog.requireContext(), "ibc", includeBg);
                AppUtils.savePreferenceInt(dialog.exportType, dialog.requireContext(), "et");
                AppUtils.savePreferenceInt(dialog.pngJpgFormat, dialog.requireContext(), "eif");
                if (dialog.exportType == 2) {
                    if (dialog.settings != null) {
                        dialog.settings.invoke(title, width, height, dialog.pngJpgFormat, includeBg);
                    }
                } else if (dialog.project != null) {
                    dialog.project.invoke(title, dialog.exportType, includeBg);
                }
                dialog.dismissInternal(false, false);
                return;
            }
            case 4:
                dialog.dismissInternal(false, false);
                return;
            default: {
                // Selected means the ratio is unlocked; the button is dimmed then.
                ImageButton keepRatio = (ImageButton) dialog.binding.keepRatio;
                keepRatio.setSelected(!keepRatio.isSelected());
                keepRatio.setAlpha(keepRatio.isSelected() ? 0.4f : 1.0f);
            }
        }
    }

    // A missing or non-positive number keeps the previous size.
    private static int readSize(EditText field, int previous) {
        try {
            int value = Integer.parseInt(field.getText().toString().trim());
            return value > 0 ? value : Math.max(previous, 1);
        } catch (NumberFormatException e) {
            return Math.max(previous, 1);
        }
    }
}
