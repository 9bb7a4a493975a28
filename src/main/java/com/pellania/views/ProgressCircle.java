/*
 * Draws a circular progress ring: a full track oval in trackColor with a progressColor arc over
 * it. The arc is either sized by progress with a centered percentage label or, when indeterminate,
 * sweeping continuously. The constructor reads colors and stroke width from theme attributes,
 * onLayout fits arcBounds and the text size to the view's size, and onDraw reads both. setProgress
 * and setIndeterminate store the new state and invalidate so the next draw shows it. The
 * indeterminate path invalidates itself every frame to keep animating.
 */
package com.pellania.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import unnamed.Styleables;

public final class ProgressCircle extends View {
    public int progress;
    public float strokeWidth;
    public int trackColor;
    public int progressColor;
    public int textColor;
    public final RectF arcBounds;
    public final Paint paint;

    public boolean indeterminate;
    public boolean cycleStarted;
    public boolean reverse;

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeWidth = 16;
        trackColor = Color.DKGRAY;
        progressColor = -16724737;
        textColor = -16724737;

        arcBounds = new RectF();
        paint = new Paint();

        // Starts indeterminate, so the ring animates until setIndeterminate(false) is called.
        indeterminate = true;

        // Indices into the ProgressCircle styleable
        TypedArray styleable = context.getTheme().obtainStyledAttributes(attrs, Styleables.PROGRESS_CIRCLE, 0, 0);
        try {
            // Attribute indices 0 to 3 are track color, stroke width, progress color and text
            // color. A missing attribute falls back to the given default, so an absent stroke
            // width gives 12 px, not the 16 set above.
            progressColor = styleable.getInteger(2, -16724737);
            trackColor = styleable.getInteger(0, Color.DKGRAY);
            textColor = styleable.getInteger(3, -16724737);
            strokeWidth = styleable.getDimensionPixelSize(1, 12);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            styleable.recycle();
        }

        // Starting size only; onLayout replaces it with one scaled to the view's width.
        paint.setTextSize(12.0f);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final int getProgress() {
        return progress;
    }


    @Override public final void onDraw(Canvas canvas) {
        // Throws NullPointerException on a null canvas before any paint state is touched.
        canvas.getClass();

        final boolean indeterminate = this.indeterminate;
        final int progressColor = this.progressColor;
        final int trackColor = this.trackColor;
        final float strokeWidth = this.strokeWidth;
        final RectF arcBounds = this.arcBounds;
        final Paint paint = this.paint;

        if (indeterminate) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(trackColor);
            canvas.drawOval(arcBounds, paint);

            // Sweeping arc animation on a 1.5 s cycle; the direction flips at the start of each cycle
            final int time = (int)(System.currentTimeMillis() % 1500);

            // reverse flips once per cycle: the first frame in the first half sets cycleStarted
            // and flips, and a frame in the second half clears the flag for the next cycle. A
            // cycle with no frame drawn in one half skips the flip.
            if (!cycleStarted && time < 750) {
                cycleStarted = true;
                reverse = !reverse;
            }

            if (cycleStarted && time > 750) {
                cycleStarted = false;
            }

            // time/1500 times PI/2 runs sin over 0..PI/2, giving 0 to 360 degrees that rise fast
            // and then ease off; at time 750 this is sin(PI/4)*360, about 254.6.
            final float cycleProgress = (float) Math.sin(((time / 1500.0f) * Math.PI) / 2) * 360;
            // 2*c - c equals cycleProgress, so at 254.6 the reverse arc sweeps 254.6 degrees from
            // 254.6, and the other direction sweeps 105.4 degrees from 509.2.
            final float arcLength = reverse ? 2 * cycleProgress - cycleProgress : 360 - (2 * cycleProgress - cycleProgress);

            paint.setColor(progressColor);
            canvas.drawArc(arcBounds, reverse ? cycleProgress : 2 * cycleProgress, arcLength, false, paint);
            // Requests the next frame so the animation keeps running; the early return skips the
            // percentage label.
            invalidate();
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        canvas.drawOval(arcBounds, paint);

        // progress 25 gives a 90 degree arc from angle 0, the 3 o'clock position; the value is not
        // clamped here.
        final float arcLength = progress / 100.0f * 360;
        paint.setColor(progressColor);
        canvas.drawArc(arcBounds, 0, arcLength, false, paint);

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        final String text = String.format(Locale.US, "%d%%", progress);
        // Moving the baseline down by 0.4 of the text size roughly centers the digits vertically
        // in the ring.
        canvas.drawText(text, arcBounds.centerX(), arcBounds.centerY() + paint.getTextSize() * 0.4f, paint);
    }

    @Override public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // w and h are half the width and height, i.e. the center. The radius uses width only,
        // inset by strokeWidth: width 200 with stroke 12 gives radius 88 and horizontal bounds 12
        // to 188.
        final int w = getWidth() / 2;
        final int h = getHeight() / 2;

        final float radius = w - strokeWidth;

        paint.setTextSize(w * 0.5f);

        arcBounds.set(w - radius, h - radius, w + radius, h + radius);
    }

    public final void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
