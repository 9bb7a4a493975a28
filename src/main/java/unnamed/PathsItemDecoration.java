package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing of the paths picker's thumbnails: a gap of 4dp on each side. */
public final class PathsItemDecoration extends RecyclerView.ItemDecoration {
    public final int gap;

    public PathsItemDecoration(Context context) {
        this.gap = AppUtils.dpToPx(context, 4);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
