package unnamed;

import android.os.Bundle;

import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.R;

/**
 * Work posted to the projects list: kind 0 shows the drawing just exported (text is its key), kind
 * 1 applies the search text once the list has stopped scrolling.
 */
public final class ScrollRunnable implements Runnable {
    public final MyProjectsFragment fragment;
    public final String text;
    public final byte kind;

    public ScrollRunnable(MyProjectsFragment fragment, String text, byte kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Bundle args = new Bundle();
            args.putString("key_dst", text);
            args.putBoolean("key_hba", false);
            fragment.onFragmentResult(R.id.destination_drawing, args);
            return;
        }
        fragment.inSearchMode = false;
        fragment.applySearchQuery(text);
    }
}
