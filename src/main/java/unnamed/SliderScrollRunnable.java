package unnamed;

import com.pellania.fragments.MainFragment;

/** Posted after the colour panel opens: puts color on the colour picker once it is laid out. */
public final class SliderScrollRunnable implements Runnable {
    public final MainFragment fragment;
    public final int color;
    public final int kind;

    public SliderScrollRunnable(MainFragment fragment, int color, int kind) {
        this.fragment = fragment;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.binding.colorPicker.applyColor(color, false);
    }
}
