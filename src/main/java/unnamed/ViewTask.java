package unnamed;

import com.pellania.views.ColorPicker;

/**
 * Setup a view posts to run once it is laid out. Kind 8: a ColorPicker builds its bar bitmaps for
 * its width and puts its sliders at the current colour.
 */
public final class ViewTask implements Runnable {

    public final Object view;
    public final int kind;

    public ViewTask(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ColorPicker picker = (ColorPicker) view;
        if (picker.getWidth() > 0) {
            picker.createGradientBitmaps();
            picker.syncSlidersToColor();
        }
        picker.invalidate();
    }
}
