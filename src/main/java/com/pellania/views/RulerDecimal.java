/*
 * A horizontal scrolling ruler: ticks sit tickSpacing pixels apart, each worth valueStep raw units
 * from minValue, and a window indicatorWidth pixels wide at the center marks the chosen value.
 * scrollOffset is the ruler position shown at the left edge. computeScroll follows the
 * OverScroller and reports value changes, and on release onTouchEvent starts a 0.25 s linear snap
 * that onDraw steps until the nearest tick is centered. Raw integer values are divided by scale
 * for labels and callbacks. setCurrentValue only queues an action; onLayout runs the queue after
 * clampScroll, once the measured width exists.
 */
package com.pellania.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.DispatchAction;
import unnamed.FormatHelper;
import unnamed.ListUtils;
import unnamed.SlideStartCallback;
import unnamed.TwoArgCallback;
import unnamed.ValueAction;
import unnamed.ViewGestureListener;

public final class RulerDecimal extends View {
    public static final int INITIAL_STATE = 0;
    /** Value the ruler scrolls to before a value is set: the first tick. */
    public static final int INITIAL_SCROLL_TO_NUMBER = 0;

    /**
     * Deferred actions, each cast to SlideStartCallback and invoked in onLayout; the constructor
     * queues one.
     */
    public final ArrayList pendingActions;
    public final Paint paint;
    
    /**
     * Reused buffer for drawLines, four floats (x0, y0, x1, y1) per tick.
     */
    public float[] tickLines;
    
    public final OverScroller scroller;
    public final GestureDetector gestureDetector;

    /**
     * Ruler coordinate, in pixels from minValue's tick, shown at x = 0; clampScroll keeps it
     * between minScroll and maxScroll.
     */
    public int scrollOffset;
    public int minScroll;
    public int maxScroll;

    public boolean flingEnabled;
    /**
     * Raw integers; displayed values are these divided by scale.
     */
    public int minValue;
    public int maxValue;
    public int valueStep;

    public int tickSpacing;
    public int indicatorWidth;

    public final boolean enabled;
    /**
     * Frame last reported to onVisibleValueChanged; starting at -1 makes the first non-negative
     * frame count as a change.
     */
    public int lastFrame;
    public int textSize;
    public TwoArgCallback onVisibleValueChanged;
    /**
     * scale converts raw values to displayed ones; decimals is the number of fraction digits in
     * labels, 0 for plain integers.
     */
    public float scale;
    public int bgColor;
    public int decimals;

    public final int tickColor;
    public final float snapDuration;

    public SlideStartCallback onSlideStart;

    /**
     * The snap moves scrollOffset linearly from snapStart to snapStart - snapDelta over
     * snapDuration seconds, counted from snapStartTime.
     */
    public int snapStart;
    public int snapDelta;
    public long snapStartTime;
    public boolean snapping;
    /**
     * When set, computeScroll starts a snap once the scroller has stopped.
     */
    public boolean snapPending;

    public RulerDecimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingActions = new ArrayList();
        this.valueStep = 1;
        this.maxValue = 100;
        this.tickSpacing = 50;
        this.indicatorWidth = 50;
        this.enabled = true;
        this.lastFrame = -1;
        this.textSize = 12;
        this.scale = 1.0f;
        this.decimals = 1;
        this.tickColor = -1;
        this.bgColor = -15127751;
        this.snapDuration = 0.25F;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
        this.scroller = new OverScroller(context);
        // Spacing, indicator width and text size become 32, 32 and 12 dp in pixels, replacing the
        // values above. Equal spacing and indicator width make currentFrame round to the nearest
        // tick.
        this.tickSpacing = (int)(32.0F * context.getResources().getDisplayMetrics().density);
        this.indicatorWidth = (int)(32.0F * context.getResources().getDisplayMetrics().density);
        this.textSize = (int)(12.0F * context.getResources().getDisplayMetrics().density);
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 1));
        this.pendingActions.add(new DispatchAction(this, 14));
    }

    // Value under the center indicator, in raw (scaled) units relative to minValue
    public static int currentFrame(RulerDecimal decimal) {
        // With width 1000, spacing and indicator 64 and offset 100: 100 + 500 + 32 = 632, and 632
        // / 64 = 9 steps, so frame 9 when valueStep is 1.
        final int visibleCenter = decimal.scrollOffset + decimal.getMeasuredWidth() / 2 + decimal.indicatorWidth / 2;
        return visibleCenter / decimal.tickSpacing * decimal.valueStep;
    }

    private int getTotalFrames() {
        // Pixel distance from first to last tick: min 0, max 100, step 1 and spacing 64 give 6400.
        // valueStep must be non-zero or the division throws.
        final int range = (this.maxValue - this.minValue) / this.valueStep;
        return range * this.tickSpacing;
    }

    public final void clampScroll() {
        final int width = this.getMeasuredWidth();
        final int totalFrames = this.getTotalFrames();
        // minScroll lets the first tick reach the center and maxScroll the last one: width 1000
        // and 6400 frames give -500 to 5900.
        this.minScroll = -width / 2;
        this.maxScroll = totalFrames - width + width / 2;
        if (this.scrollOffset > this.maxScroll) {
            this.scrollOffset = this.maxScroll;
        } else if (this.scrollOffset < this.minScroll) {
            this.scrollOffset = this.minScroll;
        }

        this.invalidate();
    }

    public final int valueToOffset(int value) {
        final int center = this.getMeasuredWidth() / 2;
        // Inverse of currentFrame, the offset that centers a frame's tick: frame 9 with spacing 64
        // and width 1000 gives 576 - 500 = 76.
        return value / this.valueStep * this.tickSpacing - center;
    }

    @Override public final void computeScroll() {
        super.computeScroll();
        final OverScroller scroller = this.scroller;

        // True while the scroller is animating; each step reports the value only when the frame
        // under the indicator changes.
        if (scroller.computeScrollOffset()) {
            this.scrollOffset = scroller.getCurrX();
            int scrolledTo = currentFrame(this);
            if (scrolledTo != this.lastFrame) {
                this.lastFrame = scrolledTo;
                if (this.onVisibleValueChanged != null) {
                    final TwoArgCallback onVisibleValueChanged = this.onVisibleValueChanged;
                    onVisibleValueChanged.invoke(this, (this.minValue + scrolledTo) / this.scale);
                }
            }

            // Keeps computeScroll running on each animation frame until the scroller finishes.
            this.postInvalidateOnAnimation();
        } else if (this.snapPending) {
            // Once the scroller stops, snaps to the tick nearest the center, as a released touch
            // does.
            this.snapPending = false;
            final int scrolledTo = valueToOffset(currentFrame(this));
            this.snapStart = this.scrollOffset;
            // Delta is start minus target so that start - delta*progress lands on the target:
            // offset 100 and target 76 give delta 24.
            this.snapDelta = this.snapStart - scrolledTo;
            this.snapping = true;
            this.snapStartTime = System.currentTimeMillis();
            this.invalidate();
        }
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final float getCurrentVisibleValue() {
        // Same frame as getVisibleValue, divided by scale into displayed units.
        return (float)(this.minValue + currentFrame(this)) / this.scale;
    }

    public final SlideStartCallback getOnSlideStart() {
        return this.onSlideStart;
    }

    public final TwoArgCallback getOnVisibleValueChanged() {
        return this.onVisibleValueChanged;
    }

    public final int getVisibleValue() {
        return this.minValue + currentFrame(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        final int w = this.getMeasuredWidth();
        final int h = this.getMeasuredHeight();
        // One line slot per tick that can fit across the width; the buffer is reallocated only
        // when that count changes.
        final int totalTicks = w / this.tickSpacing + 1;
        if (this.tickLines == null || this.tickLines.length != totalTicks * 4) {
            this.tickLines = new float[totalTicks * 4];
        }

        final int totalFrames = this.getTotalFrames();
        canvas.drawColor(this.bgColor);
        final Paint paint = this.paint;
        paint.setColor(this.tickColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float)this.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int tickCount = 0;

        int frame;
        // Scans every pixel column. A tick falls where the ruler coordinate is a multiple of
        // tickSpacing within 0..totalFrames, so no more than w / tickSpacing + 1 columns match and
        // tickLines holds them all.
        for(int x = 0; x < w; x++) {
            frame = this.scrollOffset + x;
            if (frame >= 0 && frame <= totalFrames && frame % this.tickSpacing == 0) {
                final int index = tickCount * 4;
                tickLines[index] = x;
                this.tickLines[index + 1] = 0.0F;
                this.tickLines[index + 2] = x;
                // Tick lines run from the top edge down to one eighth of the height.
                this.tickLines[index + 3] = h / 8.0F;
                // Coordinate 576 with spacing 64 is tick 9, so the label value is minValue + 9 *
                // valueStep.
                final int value = this.minValue + frame / this.tickSpacing * this.valueStep;
                final String text;
                if (this.enabled) {
                    paint.setColor(this.tickColor);
                } else {
                    paint.setColor(Color.DKGRAY);
                }

                // decimals 0 prints the raw integer; otherwise the value is divided by scale and
                // formatted with a pattern built from decimals.
                if (this.decimals == 0) {
                    text = String.valueOf(value);
                } else {
                    final float v = value / this.scale;
                    final Locale locale = Locale.US;
                    final String pattern = FormatHelper.concat(this.decimals, "%.", "f");
                    final Object[] args = new Object[]{v};
                    text = String.format(locale, pattern, Arrays.copyOf(args, args.length));
                }

                // A baseline a quarter of the text size below the middle roughly centers the
                // label.
                final float y = h / 2.0f + this.textSize / 4.0f;
                canvas.drawText(text, x, y, paint);
                ++tickCount;
            }
        }

        // Clear the line slots that were not used this frame
        for(; tickCount < tickLines.length / 4; ++tickCount) {
            // Zeroed so a slot filled on an earlier frame does not redraw a stale line.
            this.tickLines[tickCount * 4] = 0f;
            this.tickLines[tickCount * 4 + 1] = 0f;
            this.tickLines[tickCount * 4 + 2] = 0f;
            this.tickLines[tickCount * 4 + 3] = 0f;
        }

        // Background RGB at alpha 0xCC, painted over both sides outside the indicator window, so
        // labels there look dimmed while the window stays clear.
        final int shaderAlpha = 0xCC000000 | this.bgColor & 0xFFFFFF;
        paint.setColor(shaderAlpha);
        paint.setStyle(Paint.Style.FILL);
        final float centerX = w / 2.0f;
        canvas.drawRect(0.0f, 0.0f, centerX - (float)this.indicatorWidth / 2.0f, (float)h, paint);
        canvas.drawRect(centerX + (float)this.indicatorWidth / 2.0f, 0.0f, (float)w, (float)h, paint);
        // The lines are drawn after the shading, at alpha 0x44 of the tick color, so the shade
        // does not dim them further.
        paint.setColor(this.tickColor & 0xFFFFFF | 0x44000000);
        canvas.drawLines(this.tickLines, paint);
        float progress;
        if (this.snapping) {
            // Elapsed seconds over snapDuration: 125 ms gives 0.5, moving the offset from 100 to
            // 88 on the way to 76. On reaching 1 the snap ends exactly on the target.
            progress = (System.currentTimeMillis() - this.snapStartTime) / 1000.0F / this.snapDuration;
            if (progress >= 1.0F) {
                this.snapping = false;
                progress = 1.0F;
            }

            this.scrollOffset = (int)(this.snapStart - this.snapDelta * progress);
            // Schedules the next frame; one more frame is drawn after snapping ends.
            this.invalidate();
        }
    }

    @Override public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clamping first gives the queued actions bounds computed from the current measured width.
        this.clampScroll();

        while(!this.pendingActions.isEmpty()) {
            final SlideStartCallback action = (SlideStartCallback)this.pendingActions.remove(ListUtils.lastIndex(this.pendingActions));
            action.invoke();
        }
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // On finger lift, if the gesture detector did not consume the event, a snap to the nearest
        // tick starts.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            final int target = valueToOffset(currentFrame(this));
            this.snapStart = this.scrollOffset;
            this.snapDelta = this.snapStart - target;
            this.snapping = true;
            this.snapStartTime = System.currentTimeMillis();
            this.invalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void setBgColor(int value) {
        this.bgColor = value;
        this.invalidate();
    }

    /**
     * Does not scroll now; the value is applied when onLayout next drains the queue.
     */
    public final void setCurrentValue(float value) {
        final ValueAction action = new ValueAction(value, this, 0);
        this.pendingActions.add(action);
    }

    public final void setCurrentVisibleValue(float value) {
        this.setCurrentValue(value);
    }

    public final void setOnSlideStart(SlideStartCallback value) {
        this.onSlideStart = value;
    }

    public final void setOnVisibleValueChanged(TwoArgCallback value) {
        this.onVisibleValueChanged = value;
    }
}
