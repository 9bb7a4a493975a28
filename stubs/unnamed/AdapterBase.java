// Stand-in for the renamed RecyclerView.Adapter: hands on to androidx.recyclerview.widget.RecyclerView.Adapter.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterBase extends RecyclerView.Adapter<ViewHolderBase> {
}
