package unnamed;

import android.os.Bundle;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.R;

/** Posted once a drawing has been chosen (its path saved under "lcd"): shows it on the drawing screen. */
public final class ViewAction implements Runnable {
    public final MainFragment fragment;
    public final String value;
    public final byte kind;

    public ViewAction(MainFragment fragment, String value, byte kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bundle args = new Bundle();
        args.putString("key_dst", value);
        args.putBoolean("key_hba", false);
        fragment.onFragmentResult(R.id.destination_drawing, args);
    }
}
