// Stand-in for the renamed RecyclerView.ViewHolder: hands on to androidx.recyclerview.widget.RecyclerView.ViewHolder.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
