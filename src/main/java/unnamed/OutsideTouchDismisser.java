package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;

    public final int top;

    public final int touchSlop;
    public final int left;

    /**
     * <p>
     * Touch events that don't fall inside the dialog's content view are passed on to the dialog.
     *
     * @param dialog        - The dialog that receives the forwarded touch events.
     * @param touchableRect global rect whose left and top offset the content view's bounds.
     */
    public OutsideTouchDismisser(Dialog dialog, Rect touchableRect) {
        this.dialog = dialog;
        this.left = touchableRect.left;
        this.top = touchableRect.top;
        // The window touch slop is in pixels scaled for the display. It is only used to place the
        // event sent before P.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        var content = view.findViewById(android.R.id.content);
        // The content view's bounds are relative to its parent, so the stored left and top are
        // added. For example, left 40, content left 16 and width 200 give x from 56 to 256.
        var touchableRect = new RectF(left + content.getLeft(), top + content.getTop(),
                left + content.getLeft() + content.getWidth(), top + content.getTop() + content.getHeight());
        if (touchableRect.contains(motionEvent.getX(), motionEvent.getY())) {
            // The event falls within the touchable area, so it is not consumed here.
            return false;
        } else {
            // The event falls outside of the dialog's content view; a copy of it is passed to the dialog.
            final var outsideEvent = MotionEvent.obtain(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // An ACTION_UP outside the content is delivered as ACTION_OUTSIDE.
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // This replaces the ACTION_OUTSIDE set just above. On P and later, the original
            // coordinates are kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Before P, the event is sent as ACTION_DOWN at a point just beyond the window touch slop.
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                // The point lies one pixel beyond the slop on both axes. For example, a slop of 16
                // gives (-17, -17).
                outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            // performClick runs for every outside touch before it is forwarded. The dialog's
            // result decides whether the event is consumed.
            view.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
    }
}
