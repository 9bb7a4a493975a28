package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Shrinks a subscription button a little while it is pressed; the click itself goes on. */
public final class ButtonTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                break;
            default:
        }
        return false;
    }
}
