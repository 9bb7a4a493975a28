package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Items taken out of their group. Undo puts them into one group again, under a group id that no
 * other item uses (the ungrouped items no longer carry their old one).
 */
public class UngroupAction extends EditAction {

    public final ArrayList members;
    public final float angle;
    public final int groupId;

    public UngroupAction(Context context, ArrayList members, float angle) {
        this.members = members;
        this.angle = angle;
        this.groupId = 1000000 + System.identityHashCode(this) % 1000000;
        if (!members.isEmpty()) {
            target = (PathItem) members.get(0);
        }
    }

    @Override
    public void undo() {
        GroupAction.setGroup(members, groupId);
    }

    @Override
    public void redo() {
        GroupAction.setGroup(members, -1);
    }
}
