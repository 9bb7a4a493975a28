/*
 * Draws a list of ShapeElement shapes into a content rectangle, over the background that the
 * CanvasViewModel supplies. With drawAll set, the whole drawing is fitted and centered in the
 * view, and each shape is drawn with its children. Otherwise the content is scaled so that
 * visibleArea, given in fractions of the drawing, fills the view height, and each shape is drawn
 * as a preview. Setters only store values, so callers must invalidate to see changes.
 */
package com.pellania.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CanvasViewModel;
import unnamed.Gradient;
import unnamed.ShapeElement;

public final class PathsView extends View {
    public CanvasViewModel vm;
    public boolean drawAll;
    public boolean drawRealColors;
    public RectF visibleArea;
    public final RectF backgroundRect;
    public int layerOpacity;
    public final ArrayList paths;
    public final RectF contentRect;
    public final int minStrokeWidth;

    public PathsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.visibleArea = new RectF();
        this.backgroundRect = new RectF();
        this.layerOpacity = 100;
        this.paths = new ArrayList();
        this.contentRect = new RectF();
        // Minimum on-screen stroke width for previews: one dp in pixels, capped at 2, so 3 pixels
        // per dp gives 2.
        this.minStrokeWidth = getResources().getDimensionPixelSize(R.dimen.dp1) <= 2 ? getResources().getDimensionPixelSize(R.dimen.dp1) : 2;
    }

    public final boolean getDrawAll() {
        return this.drawAll;
    }

    public final boolean getDrawRealColors() {
        return this.drawRealColors;
    }

    public final int getLayerOpacity() {
        return this.layerOpacity;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are what onDraw draws.
     */
    public final List<ShapeElement> getPaths() {
        return this.paths;
    }

    public final RectF getVisibleArea() {
        return this.visibleArea;
    }

    public final CanvasViewModel getVm() {
        return this.vm;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        float aspect = ShapeElement.referenceWidth / ShapeElement.referenceHeight;
        float height = getHeight();
        float width = aspect * height;
        if (this.drawAll) {
            // Fit the whole drawing centered inside the view.
            if (width > getWidth()) {
                width = getWidth();
                height = width / aspect;
            }
            // A square drawing in a 300x600 view starts 600 wide, is cut to 300x300, and gets left
            // 0 and top 150.
            float left = (getWidth() - width) / 2.0f;
            float top = (getHeight() - height) / 2.0f;
            this.contentRect.set(left, top, width + left, height + top);
            CanvasViewModel canvasEditorViewModel = this.vm;
            // This view touches backgroundRect only here; the zoomed branch leaves it unchanged.
            if (canvasEditorViewModel != null) {
                canvasEditorViewModel.fitBitmapInRect(canvasEditorViewModel.getCurrentBackground() == null ? null
                        : canvasEditorViewModel.getCurrentBackground().bitmap, this.contentRect, this.backgroundRect);
            }
        } else {
            // Scale so that the visible area fills the view height.
            float scale = 1.0f / this.visibleArea.height();
            // visibleArea must have a nonzero height. With top 0.25 and bottom 0.75 the scale is
            // 2, so the content is twice the view height and is shifted up by a quarter of that.
            float contentWidth = width * scale;
            float contentHeight = height * scale;
            float offsetX = -this.visibleArea.left * contentWidth;
            float offsetY = -this.visibleArea.top * contentHeight;
            this.contentRect.set(0.0f, 0.0f, contentWidth, contentHeight);
            this.contentRect.offset(offsetX, offsetY);
        }
        CanvasViewModel canvasEditorViewModel2 = this.vm;
        // When the view model has no current background, null is passed, so only the bgBox fill
        // color and the shared checker bitmap describe the background.
        if (canvasEditorViewModel2 != null) {
            canvasEditorViewModel2.drawBitmapOrColor(canvas, canvasEditorViewModel2.getCurrentBackground() == null ? null
                    : canvasEditorViewModel2.getCurrentBackground().bitmap, canvasEditorViewModel2.getBgBox().fillColor,
                    this.contentRect, this.backgroundRect, CanvasViewModel.checkerBitmap);
        }
        Iterator it = this.paths.iterator();
        while (it.hasNext()) {
            ShapeElement shapeElement = (ShapeElement) it.next();
            // Child shapes are measured with their parent's stroke width, taken as a fraction of
            // the content's shorter side: 0.01 on a 300-pixel side is 3 pixels.
            float strokeWidth = shapeElement.hasParent() ? shapeElement.parent.strokeWidth : shapeElement.strokeWidth;
            float shorterSide = Math.min(this.contentRect.width(), this.contentRect.height());
            float strokePixels = strokeWidth * shorterSide;
            RectF rectF = this.contentRect;
            // The alpha is saved here and restored after each shape, because previews raise it to
            // at least 64.
            int alpha = shapeElement.alpha;
            if (this.drawAll) {
                // The full drawing keeps the real alpha and applies no minimum stroke width.
                shapeElement.drawWithChildren(canvas, rectF, this.layerOpacity);
            } else {
                float minWidth = this.minStrokeWidth;
                if (strokePixels < minWidth) {
                    // Too thin to see: draw temporarily with a minimum width and a fixed color.
                    float savedStrokeWidth = shapeElement.strokeWidth;
                    int savedStrokeColor = shapeElement.strokeColor;
                    Gradient gradient = shapeElement.strokeGradient;
                    shapeElement.alpha = Math.max(alpha, 64);
                    // minWidth/shorterSide turns the pixel minimum back into a fraction. The saved
                    // width, color and gradient are put back right after the preview is drawn,
                    // leaving the shape as it was.
                    shapeElement.setStrokeWidth(minWidth / shorterSide);
                    shapeElement.strokeColor = -16766644;
                    shapeElement.strokeGradient = null;
                    shapeElement.drawPreview(this.layerOpacity, canvas, rectF, !this.drawRealColors);
                    shapeElement.setStrokeWidth(savedStrokeWidth);
                    shapeElement.strokeColor = savedStrokeColor;
                    shapeElement.strokeGradient = gradient;
                } else {
                    shapeElement.alpha = Math.max(alpha, 64);
                    shapeElement.drawPreview(this.layerOpacity, canvas, rectF, !this.drawRealColors);
                }
            }
            shapeElement.alpha = alpha;
        }
    }

    public final void setDrawAll(boolean drawAll) {
        this.drawAll = drawAll;
    }

    public final void setDrawRealColors(boolean drawRealColors) {
        this.drawRealColors = drawRealColors;
    }

    public final void setLayerOpacity(int layerOpacity) {
        this.layerOpacity = layerOpacity;
    }

    /**
     * Stores the caller's RectF itself, so later changes to it affect the next draw.
     */
    public final void setVisibleArea(RectF visibleArea) {
        this.visibleArea = visibleArea;
    }

    public final void setVm(CanvasViewModel vm) {
        this.vm = vm;
    }
}
