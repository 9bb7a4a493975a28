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
}
