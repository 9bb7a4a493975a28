package unnamed;

import android.view.View;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.RulerDecimal2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The editor's value listeners: kind 0 the four glow sliders (ruler, value), kind 1 the guides
 * dialog's OK, kind 3 a chosen flip (flip id, whether every layer flips), kind 4 the colour
 * picker (colour, from user).
 */
public final class ValueChangeListener implements ColorChangeListener, ColorChangedListener, TwoArgCallback,
        Function1<Object, Object> {
    public final MainFragment fragment;
    public final int kind;

    public ValueChangeListener(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 1) {
            // Guides are shown, and lock the drag axes, while any is set; all are kept for the next start.
            CanvasViewModel vm = ((MainActivity) fragment.requireActivity()).getVm();
            vm.showGuides = !vm.horizontalGuides.isEmpty() || !vm.verticalGuides.isEmpty();
            AppUtils.savePreferenceBoolean(fragment.requireActivity(), "sg", vm.showGuides);
            AppUtils.savePreferenceString(fragment.requireActivity(), "hg", android.text.TextUtils.join(",", vm.horizontalGuides));
            AppUtils.savePreferenceString(fragment.requireActivity(), "vg", android.text.TextUtils.join(",", vm.verticalGuides));
        }
        fragment.getRenderView().invalidate();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Document document = (Document) fragment.getPresenter();
        switch (kind) {
            case 0: {
                RulerDecimal2 slider = (RulerDecimal2) first;
                float value = ((Number) second).floatValue();
                if (document.selectedItems.isEmpty()) {
                    if (document.selected != null) {
                        setGlow(MainFragment.unwrapToRoot(document.selected), slider, value);
                    }
                } else {
                    for (PathItem item : document.selectedItems) {
                        setGlow(MainFragment.unwrapToRoot(item), slider, value);
                    }
                }
                fragment.getRenderView().invalidate();
                break;
            }
            case 3:
                fragment.getCanvasState().alignSelection(((Integer) first) == R.id.flip_horizontal,
                        (Boolean) second);
                fragment.updateMenuItems();
                break;
            default: {
                int color = (Integer) first;
                fragment.binding.htmlColor.setText(AppUtils.formatHex(color));
                // With the gradient stops shown, the colour goes to the stop being edited.
                if (fragment.binding.sizePanel.getVisibility() == View.VISIBLE) {
                    GradientPaint paint = fragment.getSelectedPaint();
                    paint.colors[document.sizeIndex] = color;
                    fragment.getItemAdapter().notifyDataSetChanged();
                    fragment.applyToPaths(paint, document.isMode(6));
                    fragment.getRenderView().invalidate();
                } else {
                    fragment.applyToSelection(color);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    // The glow's blur radius and offsets are shown times 100, its strength (the number of
    // stacked blends) as it is.
    private void setGlow(PathItem item, RulerDecimal2 slider, float value) {
        if (slider == fragment.binding.glowWidthSlider) {
            item.shadowRadius = value / 100f;
        } else if (slider == fragment.binding.glowStrengthSlider) {
            item.shadowCount = (int) value;
        } else if (slider == fragment.binding.glowXSlider) {
            item.shadowDx = value / 100f;
        } else {
            item.shadowDy = value / 100f;
        }
    }
}
