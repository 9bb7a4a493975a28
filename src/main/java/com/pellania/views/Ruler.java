/*
 * Draws a horizontally scrolling number scale and reports the value whose tick sits under a fixed
 * center window. The shared state is scrollOffset, a pixel offset: drags, flings and the snap
 * animation write it, while drawing, value lookup and bounds read it. Drags go from the
 * GestureDetector to applyScroll. Flings run in an OverScroller that computeScroll polls, and when
 * a fling ends it starts a snap to the nearest tick. The snap is a time-based animation advanced
 * from onDraw. The listener hears value changes from notifyValueChanged, which fires only when the
 * tick index changes, or directly from setCurrentValue.
 */
package com.pellania.views;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import kotlin.jvm.internal.Intrinsics;

public final class Ruler extends View {
    /**
     * animStartOffset, animDistance and animStartTime describe the running snap, which moves
     * scrollOffset from animStartOffset to animStartOffset minus animDistance over animDuration
     * seconds.
     */
    private int animDistance;
    private boolean animating;
    private int animStartOffset;
    private long animStartTime;
    /**
     * True from touch-down until the first onScroll, which then moves by zero instead of
     * distanceX.
     */
    private boolean dragging;
    private GestureDetector gestureDetector;
    /**
     * Holds four floats per tick (x0, y0, x1, y1) in the form Canvas.drawLines expects; onDraw
     * sizes it to the most ticks that can fit across the width.
     */
    private float[] linePoints;
    /**
     * Scroll limits in pixels set by updateBounds: minOffset puts the first tick at the view's
     * center and maxOffset puts the last tick there.
     */
    private int maxOffset;
    private int minOffset;
    private int minVal;
    private Paint paint;
    /**
     * The ruler never reads this; it is only stored for callers.
     */
    private int purpose;
    private RulerListener rulerListener;
    private OverScroller scroller;
    /**
     * The ruler-space pixel at the view's left edge: view column x shows position scrollOffset +
     * x, and tick k sits at position k * pixelsPerUnit.
     */
    private int scrollOffset;
    /**
     * Set by fling so that computeScroll starts a snap once the scroller stops; touch-down and
     * setCurrentValue clear it.
     */
    private boolean snapPending;
    private final float animDuration = 0.5f;
    private int step = 1;
    private int maxVal = 100;
    private int pixelsPerUnit = 50;
    private int indicatorWidth = 50;
    /**
     * The last tick index reported. -1 means none has been reported yet, so the first
     * notifyValueChanged always fires.
     */
    private int lastValue = -1;
    private float textSize = 12.0f;
    private int lineColor = -1;
    private int backgroundColor = (int) 4279839545L;

    public Ruler(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init(context);
    }

    public Ruler(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        init(context);
    }

    public Ruler(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        init(context);
    }

    private final int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Truncates toward zero. Example: 32 dp gives 64 px at density 2 and 48 px at density 1.5.
        return (int) (dp * resources.getDisplayMetrics().density);
    }

    private final int getCurrentIndex() {
        // Index of the tick the center window points at. Example: width 400, indicatorWidth 64,
        // pixelsPerUnit 64 and scrollOffset -8 give (-8 + 200 + 32) / 64 = 3.
        return ((this.scrollOffset + (getMeasuredWidth() / 2)) + (this.indicatorWidth / 2)) / this.pixelsPerUnit;
    }

    private final int getTotalFrames() {
        // Length of the ruler in pixels from the first tick to the last. Example: minVal 0, maxVal
        // 100, step 1 and 64 px per unit give 6400.
        return ((this.maxVal - this.minVal) / this.step) * this.pixelsPerUnit;
    }

    // Scroll offset that centers the given index.
    private final int valueToOffset(int index) {
        // Example: index 3, 64 px per unit and width 400 give 192 - 200 = -8, which puts tick 3 at
        // x = 200; getCurrentIndex maps -8 back to 3.
        return (index * this.pixelsPerUnit) - (getMeasuredWidth() / 2);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The framework calls this while drawing. While the fling scroller runs, its current x
        // becomes scrollOffset and another animation frame is requested, so this keeps being
        // called until the fling ends.
        OverScroller scroller = this.scroller;
        if (scroller == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (scroller.computeScrollOffset()) {
            scroller = this.scroller;
            if (scroller != null) {
                this.scrollOffset = scroller.getCurrX();
                notifyValueChanged();
                ViewCompat.postInvalidateOnAnimation(this);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } else if (this.snapPending) {
            this.snapPending = false;
            startSnapAnimation();
        }
    }

    public final int getPurpose() {
        return this.purpose;
    }

    public final int getVisibleValue() {
        return this.minVal + getCurrentIndex();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The most ticks a window of this width can hold. Example: width 400 and 64 px per unit
        // give 7, which matches the seven multiples of 64 in 0..399.
        int lineCount = (measuredWidth / this.pixelsPerUnit) + 1;
        float[] points = this.linePoints;
        if (points != null) {
            if (points == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (points.length != lineCount * 4) {
                this.linePoints = new float[lineCount * 4];
                setCurrentValue(this.minVal + Math.max(this.lastValue, 0));
            }
        } else {
            this.linePoints = new float[lineCount * 4];
            setCurrentValue(this.minVal + Math.max(this.lastValue, 0));
        }
        int totalFrames = getTotalFrames();
        canvas.drawColor(this.backgroundColor);
        Paint paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setColor(this.lineColor);
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setStyle(Paint.Style.FILL);
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setTextSize(this.textSize);
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int lineIndex = 0;
        // Scans every pixel column and keeps those whose ruler position lies in [0, totalFrames]
        // and is a multiple of pixelsPerUnit; each such column gets a tick from the top to a
        // quarter of the height, plus a label at mid-height.
        for (int x = 0; x < measuredWidth; x++) {
            int position = this.scrollOffset + x;
            if (position >= 0 && totalFrames >= position) {
                int unit = this.pixelsPerUnit;
                if (position % unit == 0) {
                    points = this.linePoints;
                    if (points == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int offset = lineIndex * 4;
                    points[offset] = x;
                    if (points == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    points[offset + 1] = 0.0f;
                    if (points == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    points[offset + 2] = x;
                    if (points == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    float tickHeight = measuredHeight / 4;
                    points[offset + 3] = tickHeight;
                    // Tick k reads minVal + k. Example: position 192 at 64 px per unit with minVal
                    // 10 reads 13.
                    String label = String.valueOf((position / unit) + this.minVal);
                    // Labels are drawn now in lineColor, before the side shading, so the shading
                    // dims labels outside the center window; ticks are drawn after the shading.
                    float textY = (measuredHeight / 2) + (this.textSize / 4.0f);
                    paint = this.paint;
                    if (paint != null) {
                        canvas.drawText(label, x, textY, paint);
                        lineIndex++;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("paint");
                        throw null;
                    }
                }
            }
        }
        points = this.linePoints;
        if (points == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // drawLines receives the whole array, so slots left from a frame with more visible ticks
        // would redraw their old lines unless they are cleared.
        int lineTotal = points.length / 4;
        // Unused line slots are collapsed to zero length.
        for (int index = lineIndex; index < lineTotal; index++) {
            points = this.linePoints;
            if (points == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int offset = index * 4;
            points[offset] = 0.0f;
            if (points == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            points[offset + 1] = 0.0f;
            if (points == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            points[offset + 2] = 0.0f;
            if (points == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            points[offset + 3] = 0.0f;
        }
        // Keeps the color channels of backgroundColor and replaces its alpha, which gives a
        // translucent shade of the background.
        int shadeColor = (this.backgroundColor & 16777215) | 0xaa000000;
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setColor(shadeColor);
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setStyle(Paint.Style.FILL);
        float width = measuredWidth;
        float center = width / 2.0f;
        float height = measuredHeight;
        // Two rectangles shade everything left and right of a centered gap indicatorWidth wide;
        // the unshaded gap is the selection window.
        float leftEdge = center - (this.indicatorWidth / 2);
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        canvas.drawRect(0.0f, 0.0f, leftEdge, height, paint);
        float rightEdge = center + (this.indicatorWidth / 2);
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        canvas.drawRect(rightEdge, 0.0f, width, height, paint);
        // Applies the same channel masking as the shade, on lineColor with its own alpha; the
        // ticks are drawn after the shade, so it does not dim them.
        int tickColor = (this.lineColor & 16777215) | 1140850688;
        paint = this.paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        paint.setColor(tickColor);
        points = this.linePoints;
        if (points == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        paint = this.paint;
        if (paint != null) {
            canvas.drawLines(points, paint);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        // Advances the snap after the frame is drawn; it invalidates while animating, so each draw
        // schedules the next until the snap finishes.
        updateAnimation();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        GestureDetector gestureDetector = this.gestureDetector;
        if (gestureDetector != null) {
            // A release the detector did not consume, such as the end of a slow drag, snaps to the
            // nearest tick. A fling instead snaps when the scroller finishes.
            if (!gestureDetector.onTouchEvent(motionEvent) && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                startSnapAnimation();
            }
            return true;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Jumps straight to value and stops any fling or snap. lastValue is updated so later scrolling
     * does not report value again, and the listener is called even when the value is unchanged.
     * Example: minVal 10 and value 13 center tick 3. updateBounds clamps afterwards, so the
     * listener has already heard a value that lies outside the range.
     */
    public final void setCurrentValue(int value) {
        OverScroller overScroller = this.scroller;
        if (overScroller != null) {
            overScroller.forceFinished(true);
            this.snapPending = false;
            this.animating = false;
            this.scrollOffset = valueToOffset(value - this.minVal);
            this.lastValue = getCurrentIndex();
            RulerListener rulerListener = this.rulerListener;
            if (rulerListener != null) {
                rulerListener.onValueChanged(value);
            }
            updateBounds();
            invalidate();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
        updateBounds();
    }

    public final void setMinVal(int minVal) {
        this.minVal = minVal;
        updateBounds();
    }

    public final void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public final void setRulerListener(RulerListener rulerListener) {
        Intrinsics.checkParameterIsNotNull(rulerListener, "rulerListener");
        this.rulerListener = rulerListener;
    }

    /**
     * minOffset = -width/2 centers tick 0, and maxOffset = totalFrames - width/2 centers the last
     * tick. Example: width 400 and totalFrames 6400 give -200 and 6200.
     */
    public final void updateBounds() {
        int measuredWidth = getMeasuredWidth();
        int totalFrames = getTotalFrames();
        this.minOffset = (-measuredWidth) / 2;
        this.maxOffset = (totalFrames - measuredWidth) + (measuredWidth / 2);
        int offset = this.scrollOffset;
        int max = this.maxOffset;
        if (offset > max) {
            this.scrollOffset = max;
        } else {
            int min = this.minOffset;
            if (offset < min) {
                this.scrollOffset = min;
            }
        }
        invalidate();
    }

    /**
     * GestureDetector reports distanceX as the previous x minus the current x, so dragging left
     * gives a positive distance and moves toward higher values. Fractions are truncated, then the
     * offset is clamped and the listener is told if the index changed.
     */
    private final void applyScroll(float distance) {
        this.scrollOffset += (int) distance;
        int offset = this.scrollOffset;
        int min = this.minOffset;
        if (offset < min) {
            this.scrollOffset = min;
        } else {
            int max = this.maxOffset;
            if (offset > max) {
                this.scrollOffset = max;
            }
        }
        notifyValueChanged();
        invalidate();
    }

    private final void fling(int velocityX, int velocityY) {
        int startOffset = this.scrollOffset;
        OverScroller overScroller = this.scroller;
        if (overScroller != null) {
            overScroller.forceFinished(true);
            overScroller = this.scroller;
            if (overScroller != null) {
                // Velocity is negated because a leftward fling has a negative velocityX yet must
                // raise the offset. The y range is fixed at zero, so only x moves, and the
                // scroller stays within minOffset..maxOffset.
                overScroller.fling(startOffset, 0, -velocityX, velocityY, this.minOffset, this.maxOffset, 0, 0);
                this.snapPending = true;
                ViewCompat.postInvalidateOnAnimation(this);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final void init(Context context) {
        this.paint = new Paint();
        Paint paint = this.paint;
        if (paint != null) {
            paint.setAntiAlias(true);
            this.scroller = new OverScroller(context);
            // Ticks are 32 dp apart, the center window is 32 dp wide and labels are 12 dp, all
            // converted to whole pixels.
            this.pixelsPerUnit = dpToPx(context, 32.0f);
            this.indicatorWidth = dpToPx(context, 32.0f);
            this.textSize = dpToPx(context, 12.0f);
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    Intrinsics.checkParameterIsNotNull(e, "e");
                    OverScroller scroller = Ruler.this.scroller;
                    if (scroller == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    scroller.forceFinished(true);
                    Ruler.this.animating = false;
                    Ruler.this.snapPending = false;
                    Ruler.this.dragging = true;
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    Intrinsics.checkParameterIsNotNull(e1, "e1");
                    Intrinsics.checkParameterIsNotNull(e2, "e2");
                    Ruler.this.fling((int) velocityX, (int) velocityY);
                    return true;
                }

                // The first scroll after touching down moves nothing.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    Intrinsics.checkParameterIsNotNull(e1, "e1");
                    Intrinsics.checkParameterIsNotNull(e2, "e2");
                    if (Ruler.this.dragging) {
                        Ruler.this.dragging = false;
                        Ruler.this.applyScroll(0.0f);
                    } else {
                        Ruler.this.applyScroll(distanceX);
                    }
                    return true;
                }
            });
            // Bounds depend on the measured width, which is zero during construction, so they are
            // computed later on the UI thread.
            post(new Runnable() {
                @Override
                public final void run() {
                    Ruler.this.updateBounds();
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paint");
        throw null;
    }

    private final void notifyValueChanged() {
        int currentIndex = getCurrentIndex();
        // Reports only when the index changes, so a drag that stays between two ticks sends
        // nothing.
        if (currentIndex != this.lastValue) {
            this.lastValue = currentIndex;
            RulerListener rulerListener = this.rulerListener;
            if (rulerListener != null) {
                if (rulerListener != null) {
                    rulerListener.onValueChanged(this.minVal + currentIndex);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    private final void startSnapAnimation() {
        // The target is the offset that centers the current index. Example: width 400,
        // indicatorWidth 64, 64 px per unit and scrollOffset 20 give index 3 and target -8, so
        // animDistance is 28.
        int targetOffset = valueToOffset(getCurrentIndex());
        this.animStartOffset = this.scrollOffset;
        this.animDistance = this.animStartOffset - targetOffset;
        this.animating = true;
        this.animStartTime = System.currentTimeMillis();
        invalidate();
    }

    private final void updateAnimation() {
        if (this.animating) {
            float elapsedSeconds = ((float) (System.currentTimeMillis() - this.animStartTime)) / 1000.0f;
            float progress = elapsedSeconds / this.animDuration;
            if (progress >= 1.0f) {
                this.animating = false;
                progress = 1.0f;
            }
            // Movement is linear. Continuing the example, 0.25 s gives progress 0.5 and offset 6,
            // and 0.5 s reaches -8; progress is capped at 1, so a late frame does not go past the
            // target.
            this.scrollOffset = (int) (this.animStartOffset - (this.animDistance * progress));
            invalidate();
        }
    }

    public interface RulerListener {
        void onValueChanged(int value);
    }
}
