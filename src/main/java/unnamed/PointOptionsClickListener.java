/*
 * Opens the point options dialog for a tapped point and wires its callbacks. A shape point reads
 * its position from the active tool, may first run a path edit on that tool or its children, and
 * picks a mode. Any other point is a selection handle, read from the canvas state's handle array
 * and normalized to the full canvas rectangle. Both branches scale the position by the smaller
 * reference side.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

import java.util.ArrayList;

public final class PointOptionsClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final float x;
    public final float y;
    /**
     * Negative values mark special points: -2 keeps mode 2 and -3 turns on degrees mode. Only
     * indices of zero or more run the path edit.
     */
    public final int pointIndex;
    /**
     * Chooses between the active-shape branch and the selection-handle branch of onClick.
     */
    public final boolean isShapePoint;

    public PointOptionsClickListener(MainFragment mainFragment, float f, float f2, int i, boolean z) {
        this.fragment = mainFragment;
        this.x = f;
        this.y = f2;
        this.pointIndex = i;
        this.isShapePoint = z;
    }

    @Override
    public final void onClick(View view) {
        // Default mode. A shape point keeps it only when the index is -2; the handle branch sets 2
        // itself.
        int i2 = 2;
        MainFragment mainFragment = this.fragment;
        float f2 = this.x;
        float f3 = this.y;
        int i3 = this.pointIndex;
        boolean z = this.isShapePoint;
        mainFragment.hideGradientPanel();
        if (z) {
            MutableInt mutableInt = new MutableInt();
            if (i3 != -2) {
                CanvasViewModel canvasViewModel = ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel();
                // An end point of a closed path gets mode 0 (split opens the path there); every other
                // point of the active shape gets mode 3.
                if (canvasViewModel.activeTool.closed && ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool.isEndPoint(i3)) {
                    i2 = 0;
                } else {
                    i2 = 3;
                }
            }
            mutableInt.value = i2;
            OutputHolder outputHolder = new OutputHolder();
            OutputHolder outputHolder2 = new OutputHolder();
            // Negative indices skip the edit pass, so both output holders stay as freshly created.
            if (i3 >= 0) {
                PathEditAction pathEditAction = new PathEditAction(outputHolder, i3, outputHolder2, mutableInt, 0);
                ShapeElement pathShape = ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool;
                // try the active shape first, then its children until one accepts
                if (!((Boolean) pathEditAction.invoke(pathShape)).booleanValue()) {
                    ArrayList arrayList = ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool.children;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        int size = arrayList.size();
                        int i4 = 0;
                        while (i4 < size) {
                            Object t = arrayList.get(i4);
                            i4++;
                            if (((Boolean) pathEditAction.invoke((ShapeElement) t)).booleanValue()) {
                                break;
                            }
                        }
                    }
                }
            }
            ShapeElement pathShape2 = ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool;
            PointF point = pathShape2.getPoint(i3);
            // The dialog shows the point multiplied by the smaller reference side: (0.25, 0.5)
            // with reference sides 24 and 30 shows as (6, 12).
            float min = Math.min(PathShape.referenceWidth, PathShape.referenceHeight);
            boolean resetRotation;
            // Polygons, ellipses and groups hide the reset-rotation option; every other active
            // tool shows it.
            if ((((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool instanceof PolygonShape) || (((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool instanceof EllipseShape) || ((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool.isGroup()) {
                resetRotation = false;
            } else {
                resetRotation = true;
            }
            PointOptionsDialog pointOptionsDialog = new PointOptionsDialog();
            pointOptionsDialog.mode = mutableInt.value;
            pointOptionsDialog.degrees = Math.round(((MainActivity) mainFragment.getRequireMainActivity()).getViewModel().activeTool.rotation);
            pointOptionsDialog.xPosition = point.x * min;
            pointOptionsDialog.yPosition = point.y * min;
            // Only index -3 switches the dialog to degrees mode.
            pointOptionsDialog.degreesMode = -3 == i3;
            pointOptionsDialog.showResetRotation = resetRotation;
            // This editor receives the same two holders the edit pass above was given, so whatever
            // that pass stored reaches the dialog.
            pointOptionsDialog.pointEditor = new PathEditAction(mainFragment, i3, outputHolder, outputHolder2);
            pointOptionsDialog.onConfirm = new PointConfirmListener(min, point, mainFragment, f2, f3, i3);
            pointOptionsDialog.onRemove = new PointRemoveListener(point, min, mainFragment, i3);
            pointOptionsDialog.show(((MainActivity) mainFragment.getHostActivity()).getSupportFragmentManager(), "PointOptionsDialog");
            return;
        }
        // Handles come as a flat array of x,y pairs, so handle i sits at 2i and 2i+1; index 3
        // reads elements 6 and 7.
        float[] pointsArray = mainFragment.getCanvasState().computeHandles();
        float f4 = pointsArray[i3 * 2];
        float f5 = pointsArray[(i3 * 2) + 1];
        RectF rectF = CanvasEditorViewModel.fullRect;
        float min2 = Math.min(rectF.width(), rectF.height());
        // Subtracting the rectangle's top-left and dividing by its smaller side normalizes the
        // handle. With left 100, top 50 and size 800 by 600, a handle at (400, 350) becomes (0.5,
        // 0.5).
        PointF pointF = new PointF((f4 - rectF.left) / min2, (f5 - rectF.top) / min2);
        float min3 = Math.min(PathShape.referenceWidth, PathShape.referenceHeight);
        PointOptionsDialog pointOptionsDialog2 = new PointOptionsDialog();
        pointOptionsDialog2.mode = 2;
        pointOptionsDialog2.degrees = Math.round(mainFragment.getCanvasState().selectionState().rotation);
        // Only handle 9 opens in degrees mode. This branch always uses mode 2 and never offers
        // reset rotation.
        pointOptionsDialog2.degreesMode = i3 == 9;
        pointOptionsDialog2.xPosition = pointF.x * min3;
        pointOptionsDialog2.yPosition = pointF.y * min3;
        pointOptionsDialog2.showResetRotation = false;
        pointOptionsDialog2.onConfirm = new PointApplyListener(min3, i3, pointF, min2, mainFragment);
        pointOptionsDialog2.onRemove = new PointRemoveListener(pointF, min2, mainFragment, i3);
        pointOptionsDialog2.show(((MainActivity) mainFragment.getHostActivity()).getSupportFragmentManager(), "PointOptionsDialog");
    }
}
