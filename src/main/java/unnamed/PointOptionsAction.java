package unnamed;

import com.pellania.vectorassetcreator.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The buttons of the point options dialog, told apart by number: 0 split the path, 1 remove the
 * point, 5 move it (all three through the dialog's point editor, or for 1 through onRemove when
 * there is none), 2 switches to typing the position, 3 OK hands the typed values to onConfirm,
 * 4 cancel closes.
 */
public final class PointOptionsAction implements Function1<Object, Object> {
    public final PointOptionsDialog dialog;

    public PointOptionsAction(PointOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object which) {
        PointOptionsDialog dialog = this.dialog;
        switch ((Integer) which) {
            case 0:
                edit(R.id.split_path);
                break;
            case 1:
                if (dialog.pointEditor == null && dialog.onRemove != null) {
                    confirm(dialog.onRemove);
                }
                edit(R.id.remove_point);
                break;
            case 2:
                dialog.updateVisibility();
                return Unit.INSTANCE;
            case 3:
                if (dialog.onConfirm != null) {
                    confirm(dialog.onConfirm);
                }
                break;
            case 5:
                edit(R.id.move_point);
                break;
            default:
                break;
        }
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    private void edit(int id) {
        if (dialog.pointEditor != null) {
            dialog.pointEditor.invoke(id);
        }
    }

    // A field left empty or unreadable keeps the value the dialog opened with.
    private void confirm(PointCallback callback) {
        PointOptionsBinding binding = dialog.binding;
        callback.onPoint(read(binding.xPosition.getText().toString(), dialog.xPosition),
                read(binding.yPosition.getText().toString(), dialog.yPosition),
                read(binding.degrees.getText().toString(), dialog.degrees),
                binding.resetRotation.isChecked());
    }

    private static float read(String text, float fallback) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
