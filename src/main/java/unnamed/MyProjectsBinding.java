package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of fr_my_projects: the root (container), the empty-list message and the list. */
public final class MyProjectsBinding {
    public final View container;
    public final TextView noProjectsMessage;
    public final RecyclerView recyclerView;
    public final byte kind;

    public MyProjectsBinding(View root, TextView noProjectsMessage, RecyclerView recyclerView, byte kind, boolean unused) {
        this.container = root;
        this.noProjectsMessage = noProjectsMessage;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    /** The library role of kind 1: a key set split into repeating and single keys. */
    public Object holder;
    public final java.util.HashMap repeatedValues = new java.util.HashMap(), singleValues = new java.util.HashMap();
    public static final Object REPEATED = new Object(), SINGLE = new Object();

    public MyProjectsBinding(byte kind) {
        this(null, null, null, kind, false);
    }
}
