/*
 * Packs four two-argument callbacks into one class. The kind byte, fixed at construction, picks
 * the branch, and invoke casts the captured first and second objects and its two arguments to the
 * types that branch needs. Kind 0 feeds shape elements to a visitor, kind 1 applies a layer
 * opacity, kind 2 asks the user to confirm deleting a font, and any other kind applies a zoom
 * level. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.RulerDecimal;

import java.util.ArrayList;

public final class BiConsumerAdapter implements CoroutineScope2, BinaryOperation {

    public final byte kind;
    public final Object first;
    public final Object second;

    public BiConsumerAdapter(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return switch (kind) {
            // Applies the visitor to every element and to each of its children.
            case 0 -> {
                ArrayList<ShapeElement> circuitList = (ArrayList<ShapeElement>) first;
                var callback = (ElementVisitor) second;
                int minX = (Integer) arg1;
                int minY = (Integer) arg2;
                for (ShapeElement e : circuitList) {
                    callback.visit(e, minX, minY);
                    // Children are visited only one level deep, so grandchildren are never
                    // reached; an element whose children list is null is visited alone.
                    ArrayList<ShapeElement> elist = e.children;
                    if (elist != null) {
                        for (ShapeElement e2 : elist) {
                            callback.visit(e2, minX, minY);
                        }
                    }
                }
                yield UnitValue.INSTANCE;
            }
            case 1 -> {
                LayerSettings ls = (LayerSettings) first;
                MainFragment fragment = (MainFragment) second;
                // The Float argument is truncated, so a value of 63.9 becomes opacity 63.
                ls.opacity = (int) (float) (Float) arg2;
                // Sets the shared static flag that marks the canvas as having unsaved edits.
                CanvasViewModel.saveChanges = true;
                fragment.refreshSelectedLayer(false);
                ((MainActivity) fragment.getHostActivity()).enableAdsAndShowInterstitial();
                fragment.getRenderView().invalidate();
                yield UnitValue.INSTANCE;
            }
            case 2 -> {
                MainFragment fragment = (MainFragment) first;
                FontListAdapter adapter = (FontListAdapter) second;
                FontEntry fi = (FontEntry) arg1;
                int p = (Integer) arg2;
                String fontName = fi.fileName;
                int ytIdx = StringSearch.indexOfDefault(6, fontName, ".");
                // A search result of -1 keeps the whole name, so a single-dot name such as
                // "Roboto.ttf" is shown as "Roboto" and a name without a dot is shown unchanged.
                fontName = fontName.substring(0, ytIdx == -1 ? fontName.length() : ytIdx);
                // The quoted name fills the delete_wildcard string, and the confirming action is a
                // LayerFontActionTask that holds the adapter and the clicked position p.
                BaseFragment.showSimpleDialog(fragment, null, fragment.formatStringRes(new Object[]{"\"" + fontName + "\""}, R.string.delete_wildcard), new LayerFontActionTask(adapter, p, 2), 25);
                yield UnitValue.INSTANCE;
            }
            default -> {
                MainFragment fragment = (MainFragment) first;
                SvgText shaderView = (SvgText) second;
                float zoomFactor = (Float) arg2;
                ((Document) fragment.getPresenter()).zoom = zoomFactor;
                // The text scale is one tenth of the zoom, so a zoom of 25 gives a scale factor of
                // 2.5.
                shaderView.scaleFactor = zoomFactor / 10;
                fragment.getRenderView().invalidate();
                fragment.refreshSelectedLayer(false);
                yield UnitValue.INSTANCE;
            }
        };
    }
}
