/*
 * A text box shape whose normalized bounds hold one or more text lines, drawn on a Canvas by
 * drawShape or exported as SVG text markup by toSvgAttributes. verticalOffset configures the
 * shared Paint (size, typeface, skew, fake bold and a horizontal scale that fits the widest line
 * to the box) and must run before any measuring, so drawShape, buildPathData and buildSvg each
 * call it first. bounds2 is the pixel-space box. The SVG methods set it temporarily to bounds
 * scaled by referenceSize and restore it afterwards, while drawShape leaves it at the canvas box.
 * toString writes style, boldFromList and textScale after the base fields, and parseFrom reads
 * them back.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SvgTextShape extends ShapeElement {
    /**
     * Only parseFrom (list index 28) and toString touch this. Bold rendering here follows
     * style.fontStyle instead.
     */
    public boolean boldFromList;
    /**
     * Pixel-space box: the canvas box after drawShape, or bounds times the SVG scale while
     * buildSvg and buildPathData run.
     */
    public final RectF bounds2;
    /**
     * SVG export multiplies bounds by min(referenceWidth, referenceHeight) times this and divides
     * results by it again. For example, referenceWidth 0.8 and referenceHeight 1 give 800, so a
     * left edge of 0.1 becomes 80.
     */
    public final float referenceSize;
    public String[] spareLines;
    public float spareScale;
    public TextPaintSettings style;
    /**
     * The line height is divided by this to give the Paint text size. parseFrom reads it from list
     * index 29.
     */
    public float textScale;
    /**
     * Reused by verticalOffset to hold glyph bounds, so no Rect is allocated per call.
     */
    public final Rect textRect;

    public SvgTextShape(Context context) {
        super(context, 9);
        this.style = new TextPaintSettings(context);
        this.bounds2 = new RectF();
        this.referenceSize = 1000.0f;
        this.textScale = 1.0f;
        this.textRect = new Rect();
        int i = 0;
        PointF[] pointFArr = new PointF[4];
        while (i < 4) {
            pointFArr[i] = new PointF();
            i++;
        }
        // Four corners, filled and rotated by updatePath.
        this.cornerPoints = pointFArr;
        TextPaintSettings textPaintSettings = this.style;
        String[] strArr = new String[0];
        textPaintSettings.getClass();
        textPaintSettings.lines = strArr;
        // The defaults are an opaque white fill and an opaque black stroke, as ARGB ints
        // 0xFFFFFFFF and 0xFF000000.
        this.fillColor = -1;
        this.strokeColor = -16777216;
    }

    /**
     * Returns SVG attribute strings: first is the stroke-only text (null when stroke width is
     * zero), second the fill text. When combined is true only a combined stroke-and-fill string is built
     * and second is null.
     */
    public final FloatPair buildSvg(float angle, boolean combined) {
        RectF rectF = new RectF();
        RectF rectF2 = this.bounds2;
        // Saves the pixel box so it can be restored once the scaled copy has been used for
        // measuring.
        rectF.set(rectF2);
        float f6 = this.referenceSize;
        float min = Math.min(ShapeElement.referenceWidth * f6, f6 * ShapeElement.referenceHeight);
        RectF rectF3 = this.bounds;
        rectF2.set(rectF3.left * min, rectF3.top * min, rectF3.right * min, rectF3.bottom * min);
        // Font size is the line height over textScale, as verticalOffset sizes the glyphs, divided
        // back by the reference size so it stays in normalized units, e.g. 100 over 1000 gives 0.1.
        float lineHeight = lineHeight() / this.textScale / f6;
        // Called for its effect on the Paint, so getTextScaleX below returns the fit-to-width
        // scale.
        verticalOffset();
        int i = this.flipState;
        Paint paint = this.paint;
        float scaleX;
        float scaleY = 1.0f;
        // flipState 1 mirrors horizontally, 2 vertically and 3 both. scaleX keeps the fit scale
        // but takes the horizontal sign.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    scaleX = paint.getTextScaleX();
                } else {
                    scaleX = -paint.getTextScaleX();
                    scaleY = -1.0f;
                }
            } else {
                scaleX = paint.getTextScaleX();
                scaleY = -1.0f;
            }
        } else {
            scaleX = -paint.getTextScaleX();
        }
        // The rotation centre goes back to export units, e.g. a centre of 0.5 with min 800 gives
        // 0.5*800/1000 = 0.4.
        float centerX = rectF3.centerX() * min / f6;
        float centerY = rectF3.centerY() * min / f6;
        // fontStyle 1 is bold, 2 is italic and 3 is both. The same coding drives the Paint skew
        // and fake bold in verticalOffset.
        int i3 = this.style.fontStyle;
        boolean italic = i3 == 2 || i3 == 3;
        boolean bold = i3 == 1 || i3 == 3;
        // With a gradient, fill and stroke reference per-shape gradient definitions by shapeId
        // instead of a hex colour, and their opacity is fixed at 1.0.
        String fill = this.fillGradient == null ? PointRotator.toHexColor(this.fillColor) : FormatHelper.wrap(this.shapeId, "url(#fillGrad", ")");
        String stroke = this.strokeGradient == null ? PointRotator.toHexColor(this.strokeColor) : FormatHelper.wrap(this.shapeId, "url(#stkGrad", ")");
        float scaledStroke = this.strokeWidth * min / f6;
        String fillOpacity = this.fillGradient == null ? PointRotator.toOpacity(this.fillColor, this.alpha) : "1.0";
        String strokeOpacity = this.strokeGradient == null ? PointRotator.toOpacity(this.strokeColor, this.alpha) : "1.0";
        String str5 = this.style.fontName;
        str5.getClass();
        int k0 = StringHelper.lastIndexOf(6, str5, ".");
        // Font family is the font name without its file extension
        String substring = TextUtils.htmlEncode(str5.substring(0, k0 == -1 ? str5.length() : k0));
        String str6;
        // The glow filter reference is added only when a shadow exists and isShadowGlow is false.
        if (hasShadow() && !isShadowGlow()) {
            str6 = FormatHelper.wrap(this.shapeId, "\t\tfilter=\"url(#glow", ")\"\n");
        } else {
            str6 = "";
        }
        // Every needed value has been computed, so the pixel box goes back to its saved state
        // before the strings are built.
        rectF2.set(rectF);
        boolean hasStroke = scaledStroke > 0.0f;
        String str2 = bold ? "\t\tfont-weight=\"bold\"\n " : "";
        String str = italic ? "\t\tfont-style=\"italic\"\n " : "";
        // In combined mode one element carries both stroke and fill. It is built only when the
        // stroke width is positive, so a zero stroke returns two nulls.
        if (combined) {
            String strokePart = null;
            if (hasStroke) {
                StringBuilder l = new StringBuilder("\n\t\tfont-size=\"");
                l.append(lineHeight);
                l.append("\"\n\t\tfont-family=\"");
                l.append(substring);
                l.append("\"\n\t\tstroke-width=\"");
                l.append(scaledStroke);
                l.append("\"\n\t\tstroke=\"");
                l.append(stroke);
                l.append("\"\n\t\tstroke-opacity=\"");
                StringConcat.appendAll(l, strokeOpacity, "\"\n\t\tfill=\"", fill, "\"\n\t\tfill-opacity=\"");
                StringConcat.appendAll(l, fillOpacity, "\"\n\t\ttext-anchor=\"start\"\n", str6, str2);
                l.append(" ");
                l.append(str);
                l.append(" \t\ttransform=\"rotate(");
                l.append(angle);
                l.append(" ");
                l.append(centerX);
                l.append(" ");
                l.append(centerY);
                l.append(") scale(");
                l.append(scaleX);
                l.append(" ");
                l.append(scaleY);
                l.append(")\"");
                strokePart = l.toString();
            }
            return new FloatPair(strokePart, null);
        }
        String strokePart = null;
        if (hasStroke) {
            StringBuilder l3 = new StringBuilder("\n\t\tfont-size=\"");
            l3.append(lineHeight);
            l3.append("\"\n\t\tfont-family=\"");
            l3.append(substring);
            l3.append("\"\n\t\tstroke-width=\"");
            l3.append(scaledStroke);
            l3.append("\"\n\t\tstroke=\"");
            l3.append(stroke);
            l3.append("\"\n\t\tstroke-opacity=\"");
            // The stroke-only element sets fill-opacity to 0, so the fill comes only from the
            // second element drawn from the same tspans.
            StringConcat.appendAll(l3, strokeOpacity, "\"\n\t\tfill-opacity=\"0\"\n\t\ttext-anchor=\"start\"\n", str6, str2);
            l3.append(" ");
            l3.append(str);
            l3.append(" \t\ttransform=\"rotate(");
            l3.append(angle);
            l3.append(" ");
            l3.append(centerX);
            l3.append(" ");
            l3.append(centerY);
            l3.append(") scale(");
            l3.append(scaleX);
            l3.append(" ");
            l3.append(scaleY);
            l3.append(")\"");
            strokePart = l3.toString();
        }
        StringBuilder l4 = new StringBuilder("\n\t\tfont-size=\"");
        l4.append(lineHeight);
        l4.append("\"\n\t\tfont-family=\"");
        l4.append(substring);
        l4.append("\"\n\t\tfill=\"");
        // The fill element sets stroke-width to 0, so the stroke is not painted twice.
        StringConcat.appendAll(l4, fill, "\"\n\t\tstroke-width=\"0\"\n\t\tfill-opacity=\"", fillOpacity, "\"\n\t\ttext-anchor=\"start\"\n");
        StringConcat.appendAll(l4, str6, str2, " ", str);
        l4.append(" \t\ttransform=\"rotate(");
        l4.append(angle);
        l4.append(" ");
        l4.append(centerX);
        l4.append(" ");
        l4.append(centerY);
        l4.append(") scale(");
        l4.append(scaleX);
        l4.append(" ");
        l4.append(scaleY);
        l4.append(")\"");
        return new FloatPair(strokePart, l4.toString());
    }

    /**
     * Each line gets an equal share of the box height, e.g. a 300 px box with 3 lines gives 100.
     */
    public final float lineHeight() {
        return this.bounds2.height() / (this.style.lines.length * 1.0f);
    }

    /**
     * Stores the given array itself, not a copy, then refreshes the handles.
     */
    public final void setLines(String[] strArr) {
        strArr.getClass();
        TextPaintSettings textPaintSettings = this.style;
        textPaintSettings.getClass();
        textPaintSettings.lines = strArr;
        updateHandles();
    }

    /**
     * Sets up the Paint for the current lines and returns the padding above and below the text
     * block that centres it vertically in bounds2.
     */
    public final float verticalOffset() {
        Paint paint = this.paint;
        float lineHeight = lineHeight() / this.textScale;
        paint.setTextSize(lineHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextAlign(this.style.align);
        paint.setTextScaleX(1.0f);
        paint.setTypeface(this.style.typeface);
        int i = this.style.fontStyle;
        // fontStyle 1 gives fake bold, 2 a -0.25 skew (italic), 3 both, and any other value
        // neither.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    paint.setTextSkewX(0.0f);
                    paint.setFakeBoldText(false);
                } else {
                    paint.setTextSkewX(-0.25f);
                    paint.setFakeBoldText(true);
                }
            } else {
                paint.setTextSkewX(-0.25f);
                paint.setFakeBoldText(false);
            }
        } else {
            paint.setTextSkewX(0.0f);
            paint.setFakeBoldText(true);
        }
        RectF rectF = this.bounds2;
        float width = rectF.width();
        int length = this.style.lines.length;
        float f = 0.0f;
        // Widths are measured at text scale 1, which was set above, so the ratio below is the true
        // fit factor.
        for (int i2 = 0; i2 < length; i2++) {
            float measureText = paint.measureText(this.style.lines[i2]);
            if (measureText > f) {
                f = measureText;
            }
        }
        // Stretches or squeezes glyphs so the widest line spans the box exactly, e.g. a 500 px box
        // and a 400 px widest line give 1.25.
        paint.setTextScaleX(width / f);
        String[] lines = this.style.lines;
        float f2 = 0.0f;
        if (lines.length != 0) {
            // The glyph height of the first line is estimated from "O" when it starts with an
            // uppercase letter, otherwise from "o".
            String str = lines[0].length() > 0 && Character.isUpperCase(this.style.lines[0].charAt(0)) ? "O" : "o";
            int length2 = str.length();
            Rect rect = this.textRect;
            paint.getTextBounds(str, 0, length2, rect);
            // Block height is (n-1) line heights plus one glyph height. For example, a 300 px box
            // with 3 lines and a 70 px glyph gives 270, so the returned offset is 15.
            f2 = ((this.style.lines.length - 1) * lineHeight()) + rect.height();
        }
        return (rectF.height() - f2) / 2.0f;
    }

    @Override // unnamed.ShapeElement
    public final void addPoints(PointF... pointFArr) {
        // Only the first two points are used; they are appended, then handles and path are
        // rebuilt. Fewer than two points throws.
        PointF pointF = pointFArr[0];
        ArrayList arrayList = this.points;
        arrayList.add(pointF);
        arrayList.add(pointFArr[1]);
        updateHandles();
        updatePath(this.path, true, this.curved);
    }

    @Override // unnamed.ShapeElement
    public final ShapeElement copy(boolean deep) {
        // The copy takes points and base attributes, textScale and a fresh TextPaintSettings with
        // the same field values. The lines array is shared, not cloned.
        SvgTextShape svgTextShape = new SvgTextShape(this.context);
        copyPointsTo(svgTextShape, deep);
        copyTo(svgTextShape);
        svgTextShape.textScale = this.textScale;
        TextPaintSettings textPaintSettings = this.style;
        TextPaintSettings copied = new TextPaintSettings(textPaintSettings.context);
        copied.lines = textPaintSettings.lines;
        copied.fontName = textPaintSettings.fontName;
        copied.fontFile = textPaintSettings.fontFile;
        copied.fontStyle = textPaintSettings.fontStyle;
        copied.fontFlags = textPaintSettings.fontFlags;
        copied.typeface = textPaintSettings.typeface;
        copied.align = textPaintSettings.align;
        svgTextShape.style = copied;
        boolean curved = svgTextShape.curved;
        // The outline is rebuilt from the copied points and bounds using the copy's own curved
        // flag.
        svgTextShape.updatePath(svgTextShape.path, true, curved);
        return svgTextShape;
    }

    @Override // unnamed.ShapeElement
    public final void parseFrom(List list) {
        super.parseFrom(list);
        // Long lists carry style, boldFromList and textScale at indices 27 to 29, so at least 30
        // entries are expected. Lists of 23 to 27 entries carry only the style, at 22.
        if (list.size() > 27) {
            this.style.parse((String) list.get(27));
            this.boldFromList = Boolean.parseBoolean((String) list.get(28));
            this.textScale = Float.parseFloat((String) list.get(29));
        } else if (list.size() > 22) {
            this.style.parse((String) list.get(22));
        }
    }

    @Override // unnamed.ShapeElement
    public final String toString() {
        String toString = super.toString();
        TextPaintSettings textPaintSettings = this.style;
        boolean boldFromList = this.boldFromList;
        float textScale = this.textScale;
        // Appends style, boldFromList and textScale on separate lines after the base text, in the
        // order parseFrom reads them.
        return toString + "\n" + textPaintSettings + "\n" + boldFromList + "\n" + textScale;
    }

    @Override // unnamed.ShapeElement
    public final void updatePath(Path path, boolean resetPath, boolean clockwise) {
        path.getClass();
        PointF[] pointFArr = this.cornerPoints;
        pointFArr.getClass();
        ArrayList arrayList = this.points;
        float centerX = (((PointF) arrayList.get(1)).x + ((PointF) arrayList.get(0)).x) / 2.0f;
        float centerY = (((PointF) arrayList.get(1)).y + ((PointF) arrayList.get(0)).y) / 2.0f;
        PointF pointF = pointFArr[0];
        RectF rectF = this.bounds;
        pointF.x = rectF.left;
        pointF.y = rectF.top;
        PointRotator.rotatePoint(pointF, centerX, centerY, this.rotation);
        PointF pointF2 = pointFArr[1];
        pointF2.x = rectF.right;
        pointF2.y = rectF.top;
        PointRotator.rotatePoint(pointF2, centerX, centerY, this.rotation);
        PointF pointF3 = pointFArr[2];
        pointF3.x = rectF.right;
        pointF3.y = rectF.bottom;
        PointRotator.rotatePoint(pointF3, centerX, centerY, this.rotation);
        PointF pointF4 = pointFArr[3];
        pointF4.x = rectF.left;
        pointF4.y = rectF.bottom;
        PointRotator.rotatePoint(pointF4, centerX, centerY, this.rotation);
        PointF[] pointFArr2 = this.cornerPoints;
        pointFArr2.getClass();
        // Winding is clockwise from corner 0 when clockwise is set and otherwise starts at corner 3 in
        // reverse, so fill rules see opposite directions.
        if (resetPath) {
            path.reset();
            if (clockwise) {
                PointF pointF5 = pointFArr2[0];
                path.moveTo(pointF5.x, pointF5.y);
            } else {
                PointF pointF6 = pointFArr2[3];
                path.moveTo(pointF6.x, pointF6.y);
            }
        }
        if (clockwise) {
            PointF pointF7 = pointFArr2[1];
            path.lineTo(pointF7.x, pointF7.y);
            PointF pointF8 = pointFArr2[2];
            path.lineTo(pointF8.x, pointF8.y);
            PointF pointF9 = pointFArr2[3];
            path.lineTo(pointF9.x, pointF9.y);
        } else {
            PointF pointF10 = pointFArr2[2];
            path.lineTo(pointF10.x, pointF10.y);
            PointF pointF11 = pointFArr2[1];
            path.lineTo(pointF11.x, pointF11.y);
            PointF pointF12 = pointFArr2[0];
            path.lineTo(pointF12.x, pointF12.y);
        }
        path.close();
        // Marks the shape closed before the fill path is derived from this outline.
        this.closed = true;
        updateFillPath();
    }

    @Override // unnamed.ShapeElement
    public final String buildPathData(String prefix, boolean withMove, boolean forward) {
        float left;
        float firstY;
        prefix.getClass();
        RectF rectF = new RectF();
        RectF rectF2 = this.bounds2;
        rectF.set(rectF2);
        float f2 = this.referenceSize;
        // Same scaling as buildSvg. bounds2 is saved here and restored before returning.
        float min = Math.min(ShapeElement.referenceWidth * f2, f2 * ShapeElement.referenceHeight);
        RectF rectF3 = this.bounds;
        rectF2.set(rectF3.left * min, rectF3.top * min, rectF3.right * min, rectF3.bottom * min);
        // Configures the Paint so measureText and getTextScaleX below match the exported font size
        // and fit.
        float verticalOffset = verticalOffset();
        Paint paint = this.paint;
        float textScaleX = paint.getTextScaleX();
        int length = this.style.lines.length;
        int i = this.flipState;
        // On a mirrored axis the coordinate is negated, so the text returns inside the box once
        // buildSvg's scale(-1) applies. Vertical flips start from the negated position of the last
        // line, so the baselines, stepping by lineHeight, land back in the box.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    left = rectF2.left;
                    firstY = (lineHeight() + rectF2.top) - verticalOffset;
                } else {
                    left = -rectF2.right;
                    firstY = -((lineHeight() * (length - 1)) + rectF2.top + verticalOffset);
                }
            } else {
                left = rectF2.left;
                firstY = -((lineHeight() * (length - 1)) + rectF2.top + verticalOffset);
            }
        } else {
            left = -rectF2.right;
            firstY = (lineHeight() + rectF2.top) - verticalOffset;
        }
        float lineY = firstY;
        String str2 = "";
        for (String str3 : this.style.lines) {
            // style.align is a Paint.Align. Ordinal 0 (LEFT) adds no offset, 2 (RIGHT) adds the
            // full free width, and CENTER adds half of it.
            int ordinal = this.style.align.ordinal();
            float alignOffset = 0.0f;
            if (ordinal != 0) {
                if (ordinal != 2) {
                    alignOffset = (rectF2.width() - paint.measureText(str3)) / 2.0f;
                } else {
                    alignOffset = rectF2.width() - paint.measureText(str3);
                }
            }
            // Divided by textScaleX because the SVG transform scales by it again. For example,
            // left 100 with scale 1.25 gives 100/1000/1.25 = 0.08, and the transform turns that
            // back into 0.1.
            float x = (left + alignOffset) / this.referenceSize / textScaleX;
            float y = lineY / this.referenceSize;
            str3 = TextUtils.htmlEncode(str3);
            // Runs of two or more spaces become non-breaking spaces so SVG keeps them
            Pattern compile = Pattern.compile("  +");
            compile.getClass();
            Matcher matcher = compile.matcher(str3);
            matcher.getClass();
            // Each run found is replaced, at its first occurrence, by the same number of &#160;
            // entities, e.g. three spaces become three. The search then resumes from the run's end
            // in the rewritten string.
            MatchResult d = UriTemplate.find(matcher, 0, str3);
            while (d != null) {
                String group = d.matcher.group();
                group.getClass();
                int groupLength = group.length();
                ArrayList arrayList = new ArrayList(groupLength);
                for (int i2 = 0; i2 < groupLength; i2++) {
                    arrayList.add("&#160;");
                }
                String r0 = CollectionHelper.joinToString(arrayList, "", null, null, null, 62);
                int h0 = StringHelper.indexOf(str3, group, 0, false, 2);
                if (h0 >= 0) {
                    int length2 = group.length() + h0;
                    if (length2 < h0) {
                        ArgChecker.indexError("End index (", length2, ") is less than start index (", h0);
                        return null;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append((CharSequence) str3, 0, h0);
                    sb.append((CharSequence) r0);
                    sb.append((CharSequence) str3, length2, str3.length());
                    str3 = sb.toString();
                }
                if (d.getRange().endIndex < str3.length()) {
                    int i3 = d.getRange().endIndex;
                    Matcher matcher2 = compile.matcher(str3);
                    matcher2.getClass();
                    d = UriTemplate.find(matcher2, i3, str3);
                }
            }
            // One tspan per line, holding its own x and y and the escaped text.
            str2 = FormatHelper.appendAndBuild(new StringBuilder().append((Object) str2).append("\n\t\t<tspan x=\"").append(x)
                    .append("\" y=\"").append(y), "\">", str3, "</tspan>");
            // The next baseline is one line height lower.
            lineY += lineHeight();
        }
        rectF2.set(rectF);
        return str2;
    }

    @Override // unnamed.ShapeElement
    public final void drawShape(int opacity, Canvas canvas, RectF rectF, boolean isPreview) {
        float width;
        rectF.getClass();
        float min = Math.min(rectF.width(), rectF.height());
        RectF rectF2 = this.bounds;
        float f4 = (rectF2.left * min) + rectF.left;
        float f5 = (rectF2.top * min) + rectF.top;
        float f6 = (rectF2.right * min) + rectF.left;
        float f7 = (rectF2.bottom * min) + rectF.top;
        RectF rectF3 = this.bounds2;
        rectF3.set(f4, f5, f6, f7);
        canvas.save();
        canvas.rotate(-PointRotator.toDegrees(this.rotation), rectF3.centerX(), rectF3.centerY());
        float centerX = rectF3.centerX();
        float centerY = rectF3.centerY();
        int i2 = this.flipState;
        if (i2 != 1) {
            if (i2 == 2) {
                canvas.scale(1.0f, -1.0f, centerX, centerY);
            } else if (i2 == 3) {
                canvas.scale(-1.0f, -1.0f, centerX, centerY);
            }
        } else {
            canvas.scale(-1.0f, 1.0f, centerX, centerY);
        }
        // Nothing is drawn for an empty line list, so verticalOffset never runs with zero lines
        // here.
        if (this.style.lines.length != 0) {
            // opacity is a percentage, 0 to 100.
            float alphaFactor = opacity / 100.0f;
            float verticalOffset = verticalOffset();
            // verticalOffset has already set the Paint's alignment, so drawText anchors each line
            // at the left edge, the right edge or the centre.
            int ordinal = this.style.align.ordinal();
            if (ordinal != 0) {
                if (ordinal != 2) {
                    width = rectF3.centerX();
                } else {
                    width = rectF3.right;
                }
            } else {
                width = rectF3.left;
            }
            // Baseline of the first line: one line height below the top, raised by the centring
            // offset.
            float lineHeight = (rectF3.top + lineHeight()) - verticalOffset;
            float min2 = Math.min(rectF.width(), rectF.height());
            // Stroke width is stored relative to the shorter side, like the bounds.
            float f9 = this.strokeWidth * min2;
            Paint paint = this.paint;
            paint.setStrokeWidth(f9);
            int length = this.style.lines.length;
            for (int i3 = 0; i3 < length; i3++) {
                // isPreview suppresses shadows.
                if (hasShadow() && !isPreview) {
                    float width2 = rectF2.width();
                    // Shadow size scales with the geometric mean of the normalized box sides. For
                    // example, 0.4 by 0.1 gives sqrt(0.04) = 0.2, which times a min side of 1000
                    // gives 200, so a shadowRadius of 0.05 gives a 10 px blur.
                    float f14 = ((float) Math.sqrt(rectF2.height() * width2)) * min2;
                    float f15 = this.shadowRadius * f14;
                    paint.setColor(this.shadowColor);
                    // The blur filter is recreated only when none exists or the radius changed,
                    // and never for radii of 0.5 px or less or when shadowCount is 10.
                    if (min2 != 0.0f && f15 > 0.5f && this.shadowCount != 10
                            && (this.blurFilter == null || f15 != this.lastBlurRadius)) {
                        this.lastBlurRadius = f15;
                        this.blurFilter = new BlurMaskFilter(f15, BlurMaskFilter.Blur.NORMAL);
                    }
                    float f16 = this.shadowDx * f14;
                    float f17 = this.shadowDy * f14;
                    // With shadowCount 10 no blur mask is used. The line is drawn once with the
                    // stroke widened by the blur radius, and the original width is restored
                    // afterwards.
                    if (this.shadowCount == 10) {
                        float strokeWidth = paint.getStrokeWidth();
                        paint.setStrokeWidth(paint.getStrokeWidth() + f15);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAlpha((int) (getFillAlpha() * alphaFactor));
                        String text = this.style.lines[i3];
                        float x = f16 + width;
                        float y = f17 + lineHeight;
                        canvas.drawText(text, x, y, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAlpha((int) (getStrokeAlpha() * alphaFactor));
                        canvas.drawText(this.style.lines[i3], x, y, paint);
                        paint.setStrokeWidth(strokeWidth);
                    } else {
                        // Otherwise the blurred text is drawn shadowCount times, so the passes
                        // stack. The mask is cleared afterwards so the main text stays sharp.
                        paint.setMaskFilter(this.blurFilter);
                        int shadowCount = this.shadowCount;
                        for (int i4 = 0; i4 < shadowCount; i4++) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setAlpha((int) (getFillAlpha() * alphaFactor));
                            String text = this.style.lines[i3];
                            float x = width + f16;
                            float y = lineHeight + f17;
                            canvas.drawText(text, x, y, paint);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAlpha((int) (getStrokeAlpha() * alphaFactor));
                            canvas.drawText(this.style.lines[i3], x, y, paint);
                        }
                        paint.setMaskFilter(null);
                    }
                }
                if (this.strokeWidth > 0.0f) {
                    Gradient gradient = this.strokeGradient;
                    if (gradient == null) {
                        paint.setColor(this.strokeColor);
                        // Alpha is the colour's alpha fraction times alpha times the opacity
                        // factor, e.g. 255/255 * 200 * 0.5 = 100.
                        paint.setAlpha((int) ((Color.alpha(this.strokeColor) / 255.0f) * this.alpha * alphaFactor));
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawText(this.style.lines[i3], width, lineHeight, paint);
                    } else {
                        // The gradient shader is refreshed for the current boxes and cleared after
                        // drawing so later plain-colour passes are not tinted.
                        gradient.updateShader(rectF, getBoundsRect(), rectF2, 0.0f);
                        paint.setAlpha((int) (this.alpha * alphaFactor));
                        Gradient gradient2 = this.strokeGradient;
                        gradient2.getClass();
                        paint.setShader(gradient2.shader);
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawText(this.style.lines[i3], width, lineHeight, paint);
                        paint.setShader(null);
                    }
                }
                Gradient gradient3 = this.fillGradient;
                if (gradient3 == null) {
                    paint.setColor(this.fillColor);
                    paint.setAlpha((int) ((Color.alpha(this.fillColor) / 255.0f) * this.alpha * alphaFactor));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(this.style.lines[i3], width, lineHeight, paint);
                } else {
                    gradient3.updateShader(rectF, getBoundsRect(), rectF2, 0.0f);
                    paint.setAlpha((int) (this.alpha * alphaFactor));
                    Gradient gradient4 = this.fillGradient;
                    gradient4.getClass();
                    paint.setShader(gradient4.shader);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(this.style.lines[i3], width, lineHeight, paint);
                    paint.setShader(null);
                }
                lineHeight += lineHeight();
            }
            // Clears the typeface set by verticalOffset.
            paint.setTypeface(null);
        }
        // Undoes the rotation and flip.
        canvas.restore();
    }

    @Override // unnamed.ShapeElement
    public final String toSvgAttributes(float angle) {
        // The tspans are built once and shared by both text elements.
        String pathData = buildPathData("", true, this.curved);
        FloatPair buildSvg = buildSvg(angle, false);
        Object first = buildSvg.first;
        // The stroke element appears only when buildSvg returned a stroke part, which happens only
        // for a positive stroke width. The fill element is always emitted after it, so the fill
        // paints over the stroke.
        String str = first != null ? "\n\n\t<text " + first + " >" + pathData + "\n\t</text>" : "";
        Object fillPart = buildSvg.second;
        fillPart.getClass();
        return StringConcat.concat(str, " ", "\n\n\t<text " + fillPart + " >\n" + pathData + "\n\t</text>");
    }
}
