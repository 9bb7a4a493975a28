/*
 * Draws a slider color picker, each slider with a round thumb. Color mode has three bars (hue,
 * lightness and alpha) and gray mode has two (gray level and alpha). Slider positions are pixel
 * offsets inside a bar that spans the view width minus a margin on each side.
 * updateColorFromSliders turns positions into currentColor, syncSlidersToColor does the reverse,
 * applyColor stores a color and resyncs, and selectColor also notifies onColorChanged. Touches go
 * to a GestureDetector built with a ViewGestureListener for this view. The hsv array and the
 * single paint are shared scratch state, so each method restores the paint settings it changes.
 */
package com.pellania.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pellania.vectorassetcreator.R;

import java.util.Objects;

import unnamed.ColorChangeListener;
import unnamed.ViewGestureListener;
import unnamed.ViewTask;

public final class ColorPicker extends View {
    public static final int DEFAULT_MODE = 0;
    /**
     * In gray mode this holds the gray-level position rather than a hue position.
     */
    public int huePosition;
    public int lightnessPosition;
    public int alphaPosition;
    /**
     * Set when a color arrives before layout; onDraw then performs the deferred sync.
     */
    public boolean pendingSync;
    public boolean touchActive;
    public boolean grayMode;
    public boolean sliding;
    public LinearGradient hueGradient;
    public ColorChangeListener onColorChanged;
    public Bitmap hueBitmap;
    public Bitmap checkerBitmap;
    /**
     * Thumb centers stored as x,y pairs for drawPoints: two thumbs in gray mode, three in color
     * mode.
     */
    public final float[] grayPoints = new float[4];
    public final float[] colorPoints = new float[6];
    public final float[] hsv = new float[3];
    public final Paint paint;
    public float margin;
    public float touchMargin;
    public float barHeight;
    public float thumbSize;
    public int activeSlider;
    public final RectF rect;
    /**
     * Rows sit at multiples of height/rowDivisor. A value of 3 puts the gray-mode rows at 1/3 and
     * 2/3 of the height, and 4 puts the color-mode rows at 1/4, 2/4 and 3/4.
     */
    public float rowDivisor;
    public int currentColor;
    public final GestureDetector gestureDetector;

    public ColorPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.margin = 20.0f;
        this.touchMargin = 12.0f;
        this.barHeight = 16.0f;
        this.thumbSize = 4.0f;
        this.activeSlider = -1;
        this.rect = new RectF();
        this.rowDivisor = 4.0f;
        this.currentColor = -65383;
        // With no bitmap filtering and no anti-aliasing, the 2x2 checker tile and the
        // one-pixel-high hue strip stretch with hard pixel edges. onDraw turns anti-aliasing on
        // only for the thumbs.
        this.paint.setFilterBitmap(false);
        this.paint.setAntiAlias(false);
        // The literal defaults above are replaced by dimension resources: margin becomes six dp4
        // units and barHeight two.
        this.touchMargin = getResources().getDimensionPixelSize(R.dimen.touch_margin);
        this.margin = getResources().getDimensionPixelSize(R.dimen.dp4) * 6.0f;
        this.barHeight = getResources().getDimensionPixelSize(R.dimen.dp4) * 2.0f;
        this.thumbSize = getResources().getDimensionPixelSize(R.dimen.dp4);
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
        post(new ViewTask(this, 8));
    }

    /**
     * Rebuilds both bar bitmaps for the current width, so it needs a laid-out view. The checker
     * bitmap is a quarter of the bar's width and height, so a bar under 4 pixels wide or high
     * gives a zero size, which Bitmap.createBitmap rejects. The hue bitmap is one pixel high, with
     * one column per bar pixel.
     */
    public final void createGradientBitmaps() {
        float width = getWidth() - (2.0f * this.margin);
        Bitmap bitmap = this.checkerBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        float checkerWidth = width / 4.0f;
        float checkerHeight = this.barHeight / 4.0f;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        this.checkerBitmap = Bitmap.createBitmap((int) checkerWidth, (int) checkerHeight, config);
        Bitmap bitmap2 = this.checkerBitmap;
        Canvas canvas = new Canvas(Objects.requireNonNull(bitmap2));
        // 2x2 checkerboard tile used as the transparency background
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(2, 2, config);
        Canvas canvas2 = new Canvas(bitmapCreateBitmap);
        // One color on the diagonal and white (-1) on the other two pixels. The tile repeats
        // across the quarter-size checker bitmap, which onDraw stretches into the bar.
        this.paint.setColor(-7303024);
        canvas2.drawPoint(0.0f, 0.0f, this.paint);
        canvas2.drawPoint(1.0f, 1.0f, this.paint);
        this.paint.setColor(-1);
        canvas2.drawPoint(1.0f, 0.0f, this.paint);
        canvas2.drawPoint(0.0f, 1.0f, this.paint);
        Paint paint = this.paint;
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        paint.setShader(new BitmapShader(bitmapCreateBitmap, tileMode, tileMode));
        canvas.drawRect(0.0f, 0.0f, width, this.barHeight, this.paint);
        this.paint.setShader(null);
        this.hueBitmap = Bitmap.createBitmap((int) (getWidth() - (2.0f * this.margin)), 1, config);
        Bitmap bitmap3 = this.hueBitmap;
        Canvas canvas3 = new Canvas(Objects.requireNonNull(bitmap3));
        int width2 = (int) (getWidth() - (2.0f * this.margin));
        for (int i = 0; i < width2; i++) {
            float x = i;
            float lastIndex = width2 - 1;
            float[] fArr = this.hsv;
            // Hue runs from 0 at the first column to 360 at the last; with 361 columns, column 180
            // gets hue 180.
            fArr[0] = (x / lastIndex) * 360.0f;
            fArr[1] = 1.0f;
            fArr[2] = 1.0f;
            this.paint.setColor(Color.HSVToColor(fArr));
            canvas3.drawPoint(x, 0.0f, this.paint);
        }
    }

    /**
     * Builds the lightness bar gradient from black, through the fully saturated hue at
     * huePosition, to white, matching how updateColorFromSliders reads the lightness position. Hue
     * uses the same column mapping as the hue bitmap, so huePosition 100 on a 401-pixel bar gives
     * 100/400*360 = 90.
     */
    public final void updateHueGradient() {
        int width = (int) (getWidth() - (2.0f * this.margin));
        float hue = ((float) this.huePosition / (width - 1)) * 360.0f;
        float[] fArr = this.hsv;
        fArr[0] = hue;
        fArr[1] = 1.0f;
        fArr[2] = 1.0f;
        this.hueGradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{-16777216, Color.HSVToColor(fArr), -1}, (float[]) null, Shader.TileMode.CLAMP);
    }

    public final void updateColorFromSliders() {
        // Divides by the last pixel index, so the right end of each bar maps to the full value.
        float width = (getWidth() - (2.0f * this.margin)) - 1.0f;
        if (this.grayMode) {
            // The gray level is copied into red, green and blue, and alphaPosition fills the top
            // byte; on a 256-pixel bar, position 255 gives 255.
            int gray = (int) ((this.huePosition / width) * 255.0f);
            this.currentColor = (gray & 255) | ((gray << 8) & 65280) | ((gray << 16) & 16711680) | ((((int) ((this.alphaPosition / width) * 255.0f)) << 24) & (-16777216));
            return;
        }
        float hue = (this.huePosition / width) * 360.0f;
        float lightness = this.lightnessPosition / width;
        int alpha = (int) ((this.alphaPosition / width) * 255.0f);
        // Left half darkens from black, right half fades towards white.
        float saturation = lightness > 0.5f ? (1.0f - lightness) / 0.5f : 1.0f;
        // Lightness 0.75 gives saturation 0.5 and value 1; lightness 0.25 gives saturation 1 and
        // value 0.5.
        float value = lightness > 0.5f ? 1.0f : lightness / 0.5f;
        float[] fArr = this.hsv;
        fArr[0] = hue;
        fArr[1] = saturation;
        fArr[2] = value;
        this.currentColor = Color.HSVToColor(alpha, fArr);
    }

    /**
     * Sets a color without re-checking gray mode, then notifies the listener with the color and
     * false.
     */
    public final void selectColor(int color) {
        applyColor(color, false);
        updateHueGradient();
        ColorChangeListener listener = this.onColorChanged;
        if (listener != null) {
            listener.invoke(Integer.valueOf(color), Boolean.FALSE);
        }
    }

    /**
     * With detectGray set, gray mode turns on exactly when red, green and blue are equal (alpha is
     * ignored) and turns off otherwise; without it, the current mode is kept. Row spacing follows
     * the mode before the sliders are resynced and the view is redrawn.
     */
    public final void applyColor(int color, boolean detectGray) {
        this.currentColor = color;
        if (detectGray) {
            int green = (color >> 8) & 0xFF;
            this.grayMode = ((color >> 16) & 0xFF) == green && green == (color & 0xFF);
        }
        this.rowDivisor = this.grayMode ? 3.0f : 4.0f;
        syncSlidersToColor();
        invalidate();
    }

    public final void syncSlidersToColor() {
        if (getWidth() == 0) {
            // Not laid out yet; sync again on the next draw.
            this.pendingSync = true;
            return;
        }
        float width = getWidth() - (2.0f * this.margin);
        if (this.grayMode) {
            // Gray colors have equal channels, so the blue byte alone gives the gray-level
            // position.
            this.huePosition = (int) (((this.currentColor & 255) / 255.0f) * (width - 1.0f));
            this.alphaPosition = (int) ((((this.currentColor >> 24) & 255) / 255.0f) * (width - 1.0f));
        } else {
            float[] fArr = this.hsv;
            Color.colorToHSV(this.currentColor, fArr);
            int alpha = (this.currentColor >> 24) & 255;
            float saturation = fArr[1];
            float value = fArr[2];
            // Inverts the lightness mapping of updateColorFromSliders. Saturation 0.5 at full
            // value gives lightness 0.75; any other color gives half its value.
            float lightness = (saturation < 1.0f && value >= 1.0f) ? 1.0f - (saturation * 0.5f) : value * 0.5f;
            this.huePosition = (int) ((fArr[0] / 360.0f) * width);
            this.lightnessPosition = (int) (lightness * width);
            this.alphaPosition = (int) ((alpha / 255.0f) * (width - 1.0f));
        }
        // Positions are clamped to the range 0 to the bar width.
        if (this.huePosition < 0) {
            this.huePosition = 0;
        } else if (this.huePosition > width) {
            this.huePosition = (int) width;
        }
        if (this.lightnessPosition < 0) {
            this.lightnessPosition = 0;
        } else if (this.lightnessPosition > width) {
            this.lightnessPosition = (int) width;
        }
        if (this.alphaPosition < 0) {
            this.alphaPosition = 0;
        } else if (this.alphaPosition > width) {
            this.alphaPosition = (int) width;
        }
        updateHueGradient();
    }

    public final int getCurrentColor() {
        return this.currentColor;
    }

    public final boolean getGrayMode() {
        return this.grayMode;
    }

    public final ColorChangeListener getOnColorChanged() {
        return this.onColorChanged;
    }

    public final boolean getSliding() {
        return this.sliding;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The deferred sync runs first because the positions need the laid-out width.
        if (this.pendingSync) {
            this.pendingSync = false;
            syncSlidersToColor();
        }
        if (this.grayMode) {
            // Bar bitmaps are created lazily on the first draw, once the width is known. Creating
            // the checker bitmap also creates the hue bitmap that the color branch draws.
            if (this.checkerBitmap == null) {
                createGradientBitmaps();
            }
            float height = getHeight() / this.rowDivisor;
            float halfBar = this.barHeight / 2.0f;
            // Each bar is centered on its row line, extending barHeight/2 above and below.
            float top = height - halfBar;
            float bottom = height + halfBar;
            float left = this.margin;
            float width = (int) (getWidth() - (2.0f * left));
            RectF rectF = this.rect;
            rectF.set(left, top, left + width, bottom);
            this.paint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{-16777216, -1}, (float[]) null, Shader.TileMode.CLAMP));
            canvas.drawRect(rectF, this.paint);
            this.paint.setShader(null);
            rectF.set(left, top + height, left + width, bottom + height);
            Bitmap bitmap = this.checkerBitmap;
            canvas.drawBitmap(Objects.requireNonNull(bitmap), null, rectF, this.paint);
            // Alpha bar: a gradient from transparent to the opaque current color, drawn over the
            // checker so the transparency shows.
            this.paint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{0, this.currentColor | 0xff000000}, (float[]) null, Shader.TileMode.CLAMP));
            canvas.drawRect(rectF, this.paint);
            this.paint.setShader(null);
        } else {
            if (this.checkerBitmap == null) {
                createGradientBitmaps();
            }
            float height = getHeight() / this.rowDivisor;
            float halfBar = this.barHeight / 2.0f;
            float top = height - halfBar;
            float bottom = height + halfBar;
            float left = this.margin;
            float width = (int) (getWidth() - (2.0f * left));
            RectF rectF2 = this.rect;
            rectF2.set(left, top, left + width, bottom);
            Bitmap bitmap2 = this.hueBitmap;
            canvas.drawBitmap(Objects.requireNonNull(bitmap2), null, rectF2, this.paint);
            int opaqueColor = this.currentColor | 0xff000000;
            rectF2.set(left, top + height, left + width, bottom + height);
            if (this.hueGradient == null) {
                updateHueGradient();
            }
            // Lightness bar: the gradient from black through the current hue to white.
            this.paint.setShader(this.hueGradient);
            canvas.drawRect(rectF2, this.paint);
            this.paint.setShader(null);
            rectF2.set(left, (2.0f * height) + top, left + width, (2.0f * height) + bottom);
            Bitmap bitmap3 = this.checkerBitmap;
            canvas.drawBitmap(Objects.requireNonNull(bitmap3), null, rectF2, this.paint);
            this.paint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{0, opaqueColor}, (float[]) null, Shader.TileMode.CLAMP));
            canvas.drawRect(rectF2, this.paint);
            this.paint.setShader(null);
        }
        // Round caps make drawPoints draw circles, so each thumb is a white dot over a slightly
        // wider black one, leaving a thin dark ring.
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        if (this.grayMode) {
            float height3 = getHeight() / this.rowDivisor;
            float f9 = this.huePosition + this.margin;
            float[] fArr = this.grayPoints;
            fArr[0] = f9;
            fArr[1] = height3;
            float f10 = 2.0f * height3;
            fArr[2] = this.margin + this.alphaPosition;
            fArr[3] = f10;
            this.paint.setColor(-16777216);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.thumbSize * 4.1f);
            canvas.drawPoints(fArr, this.paint);
            this.paint.setColor(-1);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(this.thumbSize * 4.0f);
            canvas.drawPoints(fArr, this.paint);
        } else {
            float height4 = getHeight() / this.rowDivisor;
            float f11 = this.huePosition + this.margin;
            float[] fArr2 = this.colorPoints;
            fArr2[0] = f11;
            fArr2[1] = height4;
            float f12 = 2.0f * height4;
            fArr2[2] = this.lightnessPosition + this.margin;
            fArr2[3] = f12;
            float f13 = 3.0f * height4;
            fArr2[4] = this.margin + this.alphaPosition;
            fArr2[5] = f13;
            this.paint.setColor(-16777216);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.thumbSize * 4.2f);
            canvas.drawPoints(fArr2, this.paint);
            this.paint.setColor(-1);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(this.thumbSize * 4.0f);
            canvas.drawPoints(fArr2, this.paint);
        }
        // Restores square caps and no anti-aliasing so the next frame's bars draw with hard edges.
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.paint.setAntiAlias(false);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // When the detector does not use the release or cancel, it ends the slide.
        if (!this.gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            this.sliding = false;
        }
        // Always claims the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Only stores the value; applyColor also moves the sliders and redraws.
     */
    public final void setCurrentColor(int color) {
        this.currentColor = color;
    }

    /**
     * Only stores the flag; rowDivisor is updated only by applyColor.
     */
    public final void setGrayMode(boolean grayMode) {
        this.grayMode = grayMode;
    }

    public final void setOnColorChanged(ColorChangeListener listener) {
        this.onColorChanged = listener;
    }

    public final void setSliding(boolean sliding) {
        this.sliding = sliding;
    }
}
