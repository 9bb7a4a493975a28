/*
 * Applies a ruler reading to stroke widths. It saves the raw reading as the view model's touchY
 * and sets widths by one of three cases, then refreshes the selected layer, resumes the activity
 * session and invalidates the render view. A given shape and its outline get reading/scale. With
 * no shape, selection mode gives every layer root that same width, and otherwise each root's
 * current width is multiplied by reading/(scale/5).
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.views.RulerDecimal;

import kotlin.Unit;

public final class RulerScaleListener implements Function2 {
    public final ShapeElement shape;
    public final float scale;
    public final MainFragment fragment;

    public RulerScaleListener(float scale, ShapeElement shapeElement, MainFragment mainFragment) {
        this.fragment = mainFragment;
        this.scale = scale;
        this.shape = shapeElement;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RulerDecimal rulerDecimal = (RulerDecimal) obj;
        float floatValue = ((Float) obj2).floatValue();
        rulerDecimal.getClass();
        MainFragment mainFragment = this.fragment;
        ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().touchY = floatValue;
        float scale = this.scale;
        // Example: a reading of 10 on scale 5 gives a width of 2.
        float ratio = floatValue / scale;
        ShapeElement shapeElement = this.shape;
        if (shapeElement != null) {
            shapeElement.setStrokeWidth(ratio);
            ShapeElement shapeElement2 = shapeElement.outlineShape;
            if (shapeElement2 != null) {
                shapeElement2.setStrokeWidth(ratio);
            }
        } else if (!((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().layers.isEmpty()) {
            if (((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().isSelecting) {
                for (Object layer : ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().layers) {
                    // Each layer is first passed through MainFragment.unwrapToRoot, and the width
                    // goes on the shape that call returns.
                    ShapeElement unwrapGroup = (ShapeElement) MainFragment.unwrapToRoot((ShapeElement) layer);
                    unwrapGroup.setStrokeWidth(ratio);
                    ShapeElement shapeElement4 = unwrapGroup.outlineShape;
                    if (shapeElement4 != null) {
                        shapeElement4.setStrokeWidth(ratio);
                    }
                }
            } else {
                // Example: reading 10 on scale 5 gives relativeRatio 10, so a root of width 2
                // becomes 20; because this multiplies the current width, each further call
                // compounds.
                float relativeRatio = floatValue / (scale / 5.0f);
                for (Object layer : ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().layers) {
                    ShapeElement unwrapGroup2 = (ShapeElement) MainFragment.unwrapToRoot((ShapeElement) layer);
                    float layerScale = unwrapGroup2.strokeWidth * relativeRatio;
                    unwrapGroup2.setStrokeWidth(layerScale);
                    ShapeElement shapeElement6 = unwrapGroup2.outlineShape;
                    if (shapeElement6 != null) {
                        shapeElement6.setStrokeWidth(layerScale);
                    }
                }
            }
        }
        mainFragment.refreshSelectedLayer(false);
        MainActivity activity = (MainActivity) mainFragment.requireHostActivity();
        activity.resumeSession();
        mainFragment.getRenderView().invalidate();
        return Unit.INSTANCE;
    }
}
