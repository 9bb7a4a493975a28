// Stand-in for a library internal that only a library role of the merged AppUtils class uses (the byte
// constructor; the plainest form: it does nothing and returns empty values). It also plays the app's own
// role of kind 6: a tap on a row of the folder tree picker, given the row's position.
package unnamed;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public class IndexedCallback implements Function1<Object, Object> {
    public final Object owner;
    public final int kind;

    public IndexedCallback(byte kind) {
        this(null, kind);
    }

    public IndexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object position) {
        if (kind == 6) {
            FolderBrowserDialog dialog = (FolderBrowserDialog) owner;
            int index = ((Integer) position).intValue();
            FolderInfo folder = (FolderInfo) dialog.visibleNodes.get(index);
            // The tapped folder becomes the selection, and a collapsed one opens to show its children.
            dialog.selectedId = folder.id;
            ((TextView) dialog.binding.pathPreview).setText(dialog.buildPathString(folder.id));
            dialog.adapter.selectedIndex = index;
            dialog.adapter.notifyDataSetChanged();
            if (folder.shrunken) {
                dialog.insertChildren(folder.id, true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
