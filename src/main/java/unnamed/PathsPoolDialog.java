/*
 * Builds the add-shape list when the view is created: one row per entry of SHAPE_IDS, titled from
 * SHAPE_TITLES at the same index and given that id. Picking a row dismisses the dialog, switches
 * the current MainFragment's render view into that shape's tool mode, and then passes the dialog
 * and the id to actionHandler. Without an actionHandler the dialog closes at once.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import kotlin.jvm.functions.Function2;

/**
 * The pool of shapes that can be added: line, cubic and quadratic curve, square, rounded square,
 * circle, arc, polygon and smooth polygon. A tap starts that shape on the editor's canvas, then
 * actionHandler gets the dialog and the shape id.
 */
public final class PathsPoolDialog extends DialogBase {
    /**
     * SHAPE_IDS and SHAPE_TITLES are parallel arrays: index i of each describes the same row, so
     * both must keep the same length and order.
     */
    private static final int[] SHAPE_IDS = {R.id.line, R.id.cubic_line, R.id.quadratic_line, R.id.square,
            R.id.rounded_square, R.id.circle, R.id.arc, R.id.polygon, R.id.smooth_polygon};
    private static final int[] SHAPE_TITLES = {R.string.line, R.string.cubic_line, R.string.quadratic_line,
            R.string.square, R.string.rounded_square, R.string.circle, R.string.arc, R.string.polygon,
            R.string.smooth_polygon};

    public Function2<Object, Object, Object> actionHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.diag_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no handler a pick would have no one to tell, so the dialog closes before any row is
        // built.
        if (actionHandler == null) {
            dismissInternal(false, false);
            return;
        }
        ((TextView) view.findViewById(R.id.title)).setText(R.string.add_shape);
        LinearLayout list = view.findViewById(R.id.list);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < SHAPE_IDS.length; i++) {
            // Copied into a final local so that each row's click lambda keeps its own id.
            final int shapeId = SHAPE_IDS[i];
            TextView row = (TextView) inflater.inflate(R.layout.item_list_option, list, false);
            row.setId(shapeId);
            row.setText(SHAPE_TITLES[i]);
            row.setOnClickListener(v -> onShapePicked(shapeId));
            list.addView(row);
        }
    }

    private void onShapePicked(int shapeId) {
        dismissInternal(false, false);
        // If the current fragment is not a MainFragment, the tool mode stays unchanged, but
        // actionHandler is still called.
        BaseFragment current = ((MainActivity) requireActivity()).currentFragment;
        if (current instanceof MainFragment) {
            ((MainFragment) current).getRenderView().setToolMode(shapeId, true);
        }
        actionHandler.invoke(this, shapeId);
    }
}
