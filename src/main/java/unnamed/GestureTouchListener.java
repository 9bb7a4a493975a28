package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas touch listener: every event goes to the pinch detector and the gesture detector of
 * the RenderViewGestureListener; when the last finger leaves, a drag that was started is finished.
 */
public final class GestureTouchListener implements View.OnTouchListener {

    public final RenderViewGestureListener listener;
    public final int kind;

    public GestureTouchListener(RenderViewGestureListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        listener.scaleDetector.onTouchEvent(event);
        listener.gestureHelper.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (listener.pendingScroll) {
                listener.pendingScroll = false;
                listener.scrolled = false;
                listener.view.handleTouchUp();
            }
            listener.view.selectionSuspended = false;
            listener.view.invalidate();
        }
        return true;
    }
}
