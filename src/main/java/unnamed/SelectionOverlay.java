package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The small floating panel shown at the last point of a new polygon or smooth polygon. rect (also
 * named bounds) is its place on the view in pixels; it can be dragged. Its button, a handleSize
 * circle at (0.7 baseX, 0.8 baseY) inside the panel, is what a tap on the panel hits.
 */
public class SelectionOverlay {

    public final RectF rect = new RectF();
    public final RectF bounds = rect;
    public boolean visible;
    public boolean animating;
    /** A tap on the button: when it happened and where the panel was, for the press highlight. */
    public boolean isPendingTap;
    public long pendingTapTime;
    public final RectF lastRect = new RectF();
    public final int baseX, baseY, handleSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectionOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        baseX = (int) (64 * density);
        baseY = (int) (56 * density);
        handleSize = (int) (36 * density);
        rect.set(0, 0, baseX, baseY);
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        float corner = handleSize / 4f;
        canvas.drawRoundRect(rect, corner, corner, paint);
        float cx = rect.left + baseX * 0.7f;
        float cy = rect.top + baseY * 0.8f;
        float r = handleSize / 2f;
        long sinceTap = System.currentTimeMillis() - pendingTapTime;
        animating = isPendingTap && sinceTap < 300;
        if (isPendingTap && !animating) {
            isPendingTap = false;
        }
        // A tapped button is drawn grey for 300 ms after the tap.
        paint.setColor(animating ? 0xFFBDBDBD : 0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(r / 4f);
        canvas.drawLine(cx - r / 2f, cy, cx + r / 2f, cy, paint);
        canvas.drawLine(cx, cy - r / 2f, cx, cy + r / 2f, paint);
    }
}
