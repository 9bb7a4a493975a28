// Stand-in for a library internal that only a library role of the merged AppUtils class uses (the byte
// constructor; the plainest form: it does nothing and returns empty values). It also plays the app's own
// role of kind 9: the OK (index 0) and cancel (index 1) buttons of the folder tree picker.
package unnamed;

import kotlin.jvm.functions.Function1;

public class IndexedAction implements Function1<Object, Object> {
    public final Object owner;
    public final int kind;

    public IndexedAction(byte kind) {
        this(null, kind);
    }

    public IndexedAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        if (kind == 9) {
            FolderBrowserDialog dialog = (FolderBrowserDialog) owner;
            // OK hands the chosen folder on; either button closes the picker.
            if (((Integer) index).intValue() == 0) {
                dialog.listener.onFolderSelected(dialog.selectedId);
            }
            dialog.dismissDialog(false, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
