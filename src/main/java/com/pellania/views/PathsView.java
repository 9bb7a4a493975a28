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

/**
 * Draws a list of shapes, either fitted whole inside the view or zoomed to a visible area given as
 * fractions of the drawing.
 */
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
        // The minimum stroke is one dp, but never more than 2px.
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
            float width2 = (getWidth() - width) / 2.0f;
            float height2 = (getHeight() - height) / 2.0f;
            this.contentRect.set(width2, height2, width + width2, height + height2);
            CanvasViewModel canvasEditorViewModel = this.vm;
            if (canvasEditorViewModel != null) {
                canvasEditorViewModel.fitBitmapInRect(canvasEditorViewModel.getCurrentBackground() == null ? null
                        : canvasEditorViewModel.getCurrentBackground().bitmap, this.contentRect, this.backgroundRect);
            }
        } else {
            // Scale so that the visible area fills the view height.
            float fHeight = 1.0f / this.visibleArea.height();
            float f = width * fHeight;
            float f2 = height * fHeight;
            float f4 = -this.visibleArea.left * f;
            float f5 = -this.visibleArea.top * f2;
            this.contentRect.set(0.0f, 0.0f, f, f2);
            this.contentRect.offset(f4, f5);
        }
        CanvasViewModel canvasEditorViewModel2 = this.vm;
        if (canvasEditorViewModel2 != null) {
            canvasEditorViewModel2.drawBitmapOrColor(canvas, canvasEditorViewModel2.getCurrentBackground() == null ? null
                    : canvasEditorViewModel2.getCurrentBackground().bitmap, canvasEditorViewModel2.getBgBox().fillColor,
                    this.contentRect, this.backgroundRect, CanvasViewModel.checkerBitmap);
        }
        Iterator it = this.paths.iterator();
        while (it.hasNext()) {
            ShapeElement shapeElement = (ShapeElement) it.next();
            // A child uses its parent's stroke width. Width is a fraction of the shorter content
            // side.
            float f6 = shapeElement.hasParent() ? shapeElement.parent.strokeWidth : shapeElement.strokeWidth;
            float fMin = Math.min(this.contentRect.width(), this.contentRect.height());
            float f7 = f6 * fMin;
            RectF rectF = this.contentRect;
            int i = shapeElement.alpha;
            if (this.drawAll) {
                shapeElement.drawWithChildren(canvas, rectF, this.layerOpacity);
            } else {
                float i2 = this.minStrokeWidth;
                if (f7 < i2) {
                    // Too thin to see: draw temporarily with a minimum width and a fixed color.
                    float f8 = shapeElement.strokeWidth;
                    int i3 = shapeElement.strokeColor;
                    Gradient gradient = shapeElement.strokeGradient;
                    // Alpha is raised to at least 64 while previewing so faint shapes stay
                    // visible. It is restored after drawing.
                    shapeElement.alpha = Math.max(i, 64);
                    // The width is turned back into a fraction so the drawn stroke is exactly
                    // minStrokeWidth pixels.
                    shapeElement.setStrokeWidth(i2 / fMin);
                    shapeElement.strokeColor = -16766644;
                    shapeElement.strokeGradient = null;
                    shapeElement.drawPreview(this.layerOpacity, canvas, rectF, !this.drawRealColors);
                    // The stroke fields are restored so the temporary preview style never stays on
                    // the shape.
                    shapeElement.setStrokeWidth(f8);
                    shapeElement.strokeColor = i3;
                    shapeElement.strokeGradient = gradient;
                } else {
                    shapeElement.alpha = Math.max(i, 64);
                    shapeElement.drawPreview(this.layerOpacity, canvas, rectF, !this.drawRealColors);
                }
            }
            shapeElement.alpha = i;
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

    public final void setVisibleArea(RectF visibleArea) {
        this.visibleArea = visibleArea;
    }

    public final void setVm(CanvasViewModel vm) {
        this.vm = vm;
    }
}
