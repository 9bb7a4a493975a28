/*
 * A horizontal scrolling ruler whose labels fade toward the edges. Ticks sit tickSpacing pixels
 * apart, each worth valueStep raw units from minValue, and the label under the center indicator is
 * drawn bold, larger and opaque. setRange turns float bounds into integers by picking a
 * power-of-ten scale and a label decimals count. computeScroll follows the OverScroller and
 * reports value changes, and releasing a touch starts a 0.25 s linear snap that onDraw steps until
 * the nearest tick is centered. setCurrentValue only queues an action; onDraw runs the queue after
 * clampScroll, last queued first.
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
import java.util.WeakHashMap;

import unnamed.ViewCache;
import unnamed.DispatchAction;
import unnamed.FormatHelper;
import unnamed.SlideStartCallback;
import unnamed.TwoArgCallback;
import unnamed.ValueAction;
import unnamed.ViewGestureListener;

public final class RulerDecimal2 extends View {
    public static final int INITIAL_STATE = 0;
    /** Value the ruler scrolls to before a value is set: the first tick. */
    public static final int INITIAL_SCROLL_TO_NUMBER = 0;

    /**
     * Deferred actions, drained by onDraw last in, first out. The constructor's action is queued
     * first, so it runs after any queued later.
     */
    public final ArrayList pendingActions;
    public final Paint paint;
    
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
     * Raw integers, multiplied by scale in setRange; displayed values divide them back.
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
     * scale converts raw values to displayed ones; decimals is the label's fraction digit count, 0
     * for plain integers.
     */
    public float scale;
    public int bgColor;
    public int decimals;

    public final int tickColor;
    public final float snapDuration;

    public SlideStartCallback onSlideStart;

    // Snapping logic
    public int snapStart;
    /**
     * scrollOffset moves linearly from snapStart to snapStart - snapDelta over snapDuration
     * seconds from snapStartTime. snapPending asks computeScroll to start such a snap once the
     * scroller stops.
     */
    public int snapDelta;
    public long snapStartTime;
    public boolean snapping;
    public boolean snapPending;

    public RulerDecimal2(Context context, AttributeSet attrs) {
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
        this.tickColor = Color.WHITE;
        this.bgColor = -15127751;
        this.snapDuration = 0.25F;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
        this.scroller = new OverScroller(context);
        // Spacing, indicator width and text size become 32, 32 and 12 dp in pixels. Equal spacing
        // and indicator width make the frame computations round to the nearest tick.
        this.tickSpacing = (int)(32.0F * context.getResources().getDisplayMetrics().density);
        this.indicatorWidth = (int)(32.0F * context.getResources().getDisplayMetrics().density);
        this.textSize = (int)(12.0F * context.getResources().getDisplayMetrics().density);
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 2));
        this.pendingActions.add(new DispatchAction(this, 15));
    }

    private int getTotalFrames() {
        // Pixel length from first to last tick: raw range 50..1225 with step 100 and spacing 64 is
        // 11 steps, giving 704.
        final int valueRange = this.maxValue - this.minValue;
        final int totalSteps = valueRange / this.valueStep;
        return totalSteps * this.tickSpacing;
    }

    public final void clampScroll() {
        final int width = this.getMeasuredWidth();
        final int totalFrames = this.getTotalFrames();
        // minScroll lets the first tick reach the center and maxScroll the last one: width 1000
        // and 704 frames give -500 to 204.
        this.minScroll = -width / 2;
        this.maxScroll = totalFrames - width + width / 2;
        if (this.scrollOffset > this.maxScroll) {
            this.scrollOffset = this.maxScroll;
        } else if (this.scrollOffset < this.minScroll) {
            this.scrollOffset = this.minScroll;
        }

        this.invalidate();
    }

    public final void setRange(float min, float max) {
        // Smallest power of ten that turns both bounds into whole numbers
        float v = 1;

        // Multiplies by 10 until min * v has no fraction: 0.5 stops at v = 10 (giving 5), while 0
        // and whole numbers keep 1. Truncating casts cover negatives too: -2.5 leaves -0.5, then
        // reaches -25 at v = 10.
        for(float value = 1.0F * min; value - (int)value != 0.0F; value = min * v) {
            v *= 10.0F;
        }

        this.scale = v;
        v = 1;

        for(float value = 1.0F * max; value - (int)value != 0.0f; value = max * v) {
            v *= 10.0f;
        }

        // The larger factor wins so both bounds become whole: max 12.25 reaches 1225 at v = 100,
        // so scale becomes 100.
        if (v > this.scale) {
            this.scale = v;
        }
        if (1.0F > this.scale) {
            this.scale = 1.0F;
        }
        this.decimals = 0;

        float divisor = 10.0F;

        // Counts powers of ten in scale: 100 gives 2 decimals, 10 gives 1, 1 gives 0.
        while(this.scale / divisor >= 1.0f) {
            ++this.decimals;
            divisor *= 10.0f;
        }

        // Bounds become raw integers and one displayed unit becomes one step: min 0.5 and max
        // 12.25 give 50, 1225 and step 100, so ticks read 0.50, 1.50 up to 11.50.
        this.minValue = (int)(min * this.scale);
        this.maxValue = (int)(max * this.scale);
        this.valueStep = (int)(1 * this.scale);
        // Recomputes the scroll bounds and clamps the offset for the new range.
        this.clampScroll();
    }

    public final int valueToOffset(int value) {
        final int center = this.getMeasuredWidth() / 2;
        // Offset that centers a frame's tick: frame 9 with spacing 64 and width 1000 gives 576 -
        // 500 = 76.
        return value / this.valueStep * this.tickSpacing - center;
    }

    @Override public final void computeScroll() {
        super.computeScroll();
        final OverScroller scroller = this.scroller;

        final boolean scrolling = scroller.computeScrollOffset();
        final int tickSpacing = this.tickSpacing;
        final int indicatorWidth = this.indicatorWidth;
        int scrolledTo;
        // Follows the scroller and takes the frame as offset plus half the width and half the
        // indicator, in whole ticks times valueStep: width 1000, spacing and indicator 64, offset
        // 100 gives 632 / 64 = 9.
        if (scrolling) {
            this.scrollOffset = scroller.getCurrX();
            final int visibleCenter = this.scrollOffset + this.getMeasuredWidth() / 2;
            scrolledTo = visibleCenter + indicatorWidth / 2;
            final int totalTicks = scrolledTo / tickSpacing;
            scrolledTo = totalTicks * this.valueStep;
            if (scrolledTo != this.lastFrame) {
                this.lastFrame = scrolledTo;
                if (this.onVisibleValueChanged != null) {
                    final TwoArgCallback onVisibleValueChanged = this.onVisibleValueChanged;
                    // Reported in displayed units, and only when the frame changes.
                    onVisibleValueChanged.invoke(this, (this.minValue + scrolledTo) / this.scale);
                }
            }

            WeakHashMap viewCache = ViewCache.cache;
            // Keeps computeScroll running on each animation frame until the scroller finishes.
            this.postInvalidateOnAnimation();
        } else if (this.snapPending) {
            // Once the scroller stops, snaps to the tick nearest the center.
            this.snapPending = false;
            final int visibleCenter = this.scrollOffset + this.getMeasuredWidth() / 2;
            scrolledTo = visibleCenter + indicatorWidth / 2;
            final int totalTicks = scrolledTo / tickSpacing;
            scrolledTo = totalTicks * this.valueStep;
            scrolledTo = this.valueToOffset(scrolledTo);
            this.snapStart = this.scrollOffset;
            // Delta is start minus target so that start - delta*progress lands on the target.
            this.snapDelta = this.snapStart - scrolledTo;
            this.snapping = true;
            this.snapStartTime = System.currentTimeMillis();
            this.invalidate();
        }
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    /**
     * Raw scaled maximum, e.g. 1225 for a range ending at 12.25.
     */
    public final int getMax() {
        return this.maxValue;
    }

    public final SlideStartCallback getOnSlideStart() {
        return this.onSlideStart;
    }

    public final TwoArgCallback getOnVisibleValueChanged() {
        return this.onVisibleValueChanged;
    }

    public final int getVisibleValue() {
        final int visibleCenter = this.scrollOffset + this.getMeasuredWidth() / 2;
        final int withIndicator = visibleCenter + this.indicatorWidth / 2;
        final int steps = withIndicator / this.tickSpacing;
        // Raw value under the indicator, not divided by scale.
        return steps * this.valueStep + this.minValue;
    }

    @Override public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        // Queued actions run on the draw pass after they are added, once clampScroll has set
        // bounds from the measured width. Removing from the end runs the latest first.
        if (!this.pendingActions.isEmpty()) {
            this.clampScroll();

            while(!this.pendingActions.isEmpty()) {
                SlideStartCallback action = (SlideStartCallback)this.pendingActions.remove(this.pendingActions.size() - 1);
                action.invoke();
            }
        }

        final int w = this.getMeasuredWidth();
        final int h = this.getMeasuredHeight();
        final int totalFrames = this.getTotalFrames();
        canvas.drawColor(this.bgColor);
        final Paint paint = this.paint;
        paint.setColor(this.tickColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        final float center = (float)w / 2.0f;

        for(int x = 0; x < w; ++x) {
            final int scrollOffset = this.scrollOffset + x;
            // A tick falls where the ruler coordinate is a multiple of tickSpacing within
            // 0..totalFrames.
            if (scrollOffset >= 0 && scrollOffset <= totalFrames && scrollOffset % this.tickSpacing == 0) {
                final int value = this.minValue + scrollOffset / this.tickSpacing * this.valueStep;
                final String text;
                if (this.enabled) {
                    paint.setColor(this.tickColor);
                } else {
                    paint.setColor(Color.DKGRAY);
                }

                // Labels fade out towards the edges; the one under the indicator is bold and opaque
                final int distance = (int)Math.abs((float)x - center);
                // Alpha falls linearly from 64 at the center to 0 at the edges: with width 1000, a
                // tick at x 250 is 250 away and gets 32.
                final float alpha = 64.0F - (float)distance / center * 64.0F;
                int alphaInt;
                // A tick within half a spacing of the center is the selected one, drawn bold at
                // 1.125 times the size and full alpha; the shared paint is reset for every other
                // tick.
                if (distance < this.tickSpacing / 2) {
                    paint.setFakeBoldText(true);
                    paint.setTextSize((float)this.textSize * 1.125F);
                    alphaInt = 255;
                } else {
                    paint.setFakeBoldText(false);
                    paint.setTextSize((float)this.textSize);
                    alphaInt = (int)alpha;
                }

                // Must follow setColor, which also sets alpha from the color's top byte.
                paint.setAlpha(alphaInt);
                if (this.decimals == 0) {
                    text = String.valueOf(value);
                } else {
                    final float v = (float)value / this.scale;
                    final Locale locale = Locale.US;
                    final String pattern = FormatHelper.concat(this.decimals, "%.", "f");

                    final Object[] args = new Object[]{v};
                    text = String.format(locale, pattern, Arrays.copyOf(args, args.length));
                }
                // Uses the paint's current size so the enlarged selected label stays centered too.
                final float y = (float)h / 2.0F + paint.getTextSize() / 4.0F;
                canvas.drawText(text, (float)x, y, paint);
            }
        }

        if (this.snapping) {
            // Elapsed seconds over snapDuration: 125 ms gives 0.5, halfway from snapStart to the
            // target. Reaching 1 ends the snap exactly on the target.
            final float progress = (System.currentTimeMillis() - this.snapStartTime) / 1000.0F / this.snapDuration;
            final float snapProgress;
            if (progress >= 1.0F) {
                this.snapping = false;
                snapProgress = 1.0F;
            } else {
                snapProgress = progress;
            }

            this.scrollOffset = (int)(this.snapStart - this.snapDelta * snapProgress);
            // Schedules the next frame while the snap runs.
            this.invalidate();
        }
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // On finger lift, if the gesture detector did not consume the event, a snap to the nearest
        // tick starts.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            final int visibleCenter = this.scrollOffset + this.getMeasuredWidth() / 2;
            final int totalTicks = (visibleCenter + this.indicatorWidth / 2) / this.tickSpacing;
            final int snappedValue = totalTicks * this.valueStep;
            final int target = this.valueToOffset(snappedValue);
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

    public final void setCurrentValue(float value) {
        // Does not scroll now; the value is applied on the next draw that drains the queue.
        final ValueAction action = new ValueAction(value, this, 1);
        this.pendingActions.add(action);
    }

    public final void setMax(int value) {
        // Raw integer in the same scaled units setRange stores; scroll bounds change only when
        // clampScroll next runs.
        this.maxValue = value;
    }

    public final void setOnSlideStart(SlideStartCallback value) {
        this.onSlideStart = value;
    }

    public final void setOnVisibleValueChanged(TwoArgCallback value) {
        this.onVisibleValueChanged = value;
    }
}
