package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Items put into one group (the same linkedIndex): undo ungroups them, redo groups them again. */
public class GroupAction extends EditAction {

    public final ArrayList members;
    public final float angle;
    public final int groupId;

    /** The vector editor's end-gluing role: glues an end of its active tool onto a point of a shape. */
    public Object owner;

    public GroupAction(Object owner) {
        this.members = new ArrayList();
        this.angle = 0;
        this.groupId = -1;
        this.owner = owner;
    }

    /**
     * Moves point "from" of the editor's active tool onto point "to" of shape and records the move.
     */
    public void handle(ShapeElement shape, int from, int to, boolean reversed, boolean fromStart, boolean toEnd) {
        VectorEditor editor = (VectorEditor) owner;
        ShapeElement tool = editor.renderView.getActivity().getVm().activeTool;
        if (tool == null || from < 0 || from >= tool.getPointCount() || to < 0 || to >= shape.getPointCount()) {
            return;
        }
        android.graphics.PointF point = new android.graphics.PointF(shape.getPoint(to).x, shape.getPoint(to).y);
        PointMoveAction action = new PointMoveAction(tool, from, null);
        action.oldPoint.set(tool.getPoint(from));
        action.newPoint.set(point);
        tool.setPoint(from, point, true);
        CanvasViewModel.pushUndoAction(editor.renderView.getActivity().getVm(), action);
    }

    public GroupAction(Context context, ArrayList members, float angle) {
        this.members = members;
        this.angle = angle;
        this.groupId = members.isEmpty() ? -1 : ((PathItem) members.get(0)).linkedIndex;
        if (!members.isEmpty()) {
            target = (PathItem) members.get(0);
        }
    }

    static void setGroup(ArrayList members, int id) {
        for (Object member : members) {
            ((PathItem) member).linkedIndex = id;
        }
    }

    @Override
    public void undo() {
        setGroup(members, -1);
    }

    @Override
    public void redo() {
        setGroup(members, groupId);
    }
}
