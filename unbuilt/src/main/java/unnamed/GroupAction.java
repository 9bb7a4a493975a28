package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Items put into one group (the same linkedIndex): undo ungroups them, redo groups them again. */
public class GroupAction extends EditAction {

    public final ArrayList members;
    public final float angle;
    public final int groupId;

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
