// Stand-in for the renamed RecyclerView DefaultItemAnimator change record that ViewAnimatorListener reads: only its two holders.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeRecord {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
}
