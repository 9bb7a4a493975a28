/*
 * Text shape whose lines, stored in the TextStyle, are fitted into the element's bounds.
 * getBaselineOffset configures the shared paint so each line gets an equal share of the box height
 * and the widest line fills its width, and returns the margin that centres the block vertically.
 * drawShape draws shadow, stroke and fill on a Canvas from that paint state, while toSvgAttributes
 * exports the same layout as SVG text elements built from buildPathData's tspans and
 * buildSvgParts' attributes. Both export methods rescale textBounds to export units and restore it
 * before returning. updatePath keeps a closed outline of the rotated box.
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
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SvgText extends ShapeElement {

    /**
     * Working box for the text. drawShape fills it in canvas pixels, while buildSvgParts and
     * buildPathData overwrite it in export units and put the saved value back before returning, so
     * getLineHeight and getBaselineOffset see the box of whichever caller set it.
     */
    public final RectF textBounds;
    /**
     * Scratch rectangle that getBaselineOffset fills with the bounds of the sample glyph.
     */
    public final Rect textRect;
    public TextStyle textStyle;
    /**
     * Divisor for the paint text size in getBaselineOffset and for the exported font size; 1 by
     * default, and read from index 29 of a long saved record.
     */
    public float scaleFactor;
    public boolean lockAspect;
    public String[] savedLines;
    public float offset;
    /**
     * Export coordinates are computed at 1000 times their final size and divided by this value on
     * output, e.g. a box edge at 0.1 with a 600-unit shorter side is 60000 internally and 60 in
     * the SVG.
     */
    public final float unitScale;

    /**
     * Starts with no lines, an opaque white fill (-1 is 0xFFFFFFFF) and an opaque black stroke
     * (0xFF000000), and allocates the four corner points that updatePath rewrites in place.
     */
    public SvgText(Context context) {
        super(context, 9);
        this.textBounds = new RectF();
        this.textRect = new Rect();
        this.unitScale = 1000.0f;
        this.textStyle = new TextStyle(context);
        this.scaleFactor = 1.0f;
        this.cornerPoints = new PointF[4];
        for (int i = 0; i < 4; i++) {
            this.cornerPoints[i] = new PointF();
        }
        TextStyle textStyle = this.textStyle;
        String[] lines = {};
        textStyle.getClass();
        textStyle.topSamples = lines;
        this.fillColor = -1;
        this.strokeColor = -16777216;
    }

    /**
     * Each line gets an equal slice of the box height, e.g. 300 high with 3 lines gives 100. With
     * no lines the float division is by zero and yields Infinity, or NaN when the height is also
     * zero; drawShape checks for an empty array before using it.
     */
    public final float getLineHeight() {
        RectF rectF = this.textBounds;
        String[] lines = (String[]) this.textStyle.topSamples;
        return rectF.height() / (lines.length * 1.0f);
    }

    /**
     * Stores the given array itself, throwing NullPointerException for null through getClass, then
     * refreshes the handles.
     */
    public final void setLines(String[] lines) {
        TextStyle textStyle = this.textStyle;
        lines.getClass();
        textStyle.topSamples = lines;
        updateHandles();
    }

    /**
     * Configures the shared paint for the current box and returns half of the height left over by
     * the text block. Callers rely on the side effects: buildSvgParts and buildPathData read the
     * text scale X set here, and drawShape draws with the size, typeface, alignment and style left
     * behind.
     */
    public final float getBaselineOffset() {
        this.paint.setTextSize(getLineHeight() / this.scaleFactor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setTextAlign((Paint.Align) this.textStyle.config);
        this.paint.setTextScaleX(1.0f);
        this.paint.setTypeface((Typeface) this.textStyle.bottomSamples);
        // troughCount selects the style: 1 bold, 2 italic, 3 bold italic, anything else regular.
        // Italic is a synthetic skew of -0.25 and bold is fake bold; buildSvgParts maps the same
        // codes to font-weight and font-style.
        switch (this.textStyle.troughCount) {
            case 1:
                this.paint.setTextSkewX(0.0f);
                this.paint.setFakeBoldText(true);
                break;
            case 2:
                this.paint.setTextSkewX(-0.25f);
                this.paint.setFakeBoldText(false);
                break;
            case 3:
                this.paint.setTextSkewX(-0.25f);
                this.paint.setFakeBoldText(true);
                break;
            default:
                this.paint.setTextSkewX(0.0f);
                this.paint.setFakeBoldText(false);
                break;
        }
        float width = this.textBounds.width();
        float maxWidth = 0.0f;
        for (String str : (String[]) this.textStyle.topSamples) {
            float measureText = this.paint.measureText(str);
            if (measureText > maxWidth) {
                maxWidth = measureText;
            }
        }
        // Stretches or squeezes the glyphs so the widest line exactly fills the box width, e.g. a
        // 400-wide box and a widest line measuring 500 gives 0.8. If there are no lines or every
        // line measures zero, maxWidth stays 0 and the scale becomes Infinity or NaN.
        this.paint.setTextScaleX(width / maxWidth);
        String[] lines = (String[]) this.textStyle.topSamples;
        float textHeight = 0.0f;
        if (lines.length != 0) {
            // Measure a sample glyph matching the case of the first character
            String sample = (lines[0].length() > 0 && Character.isUpperCase(((String[]) this.textStyle.topSamples)[0].charAt(0))) ? "O" : "o";
            this.paint.getTextBounds(sample, 0, sample.length(), this.textRect);
            int sampleHeight = this.textRect.height();
            // Block height runs from the first line's top to the last baseline: a full line height
            // for every line but the last, plus one glyph height. For a 300-high box with 3 lines
            // and a 70-pixel glyph, textHeight is 270 and the returned margin is 15.
            textHeight = getLineHeight() * (((String[]) this.textStyle.topSamples).length - 1) + sampleHeight;
        }
        return (this.textBounds.height() - textHeight) / 2.0f;
    }

    public final Pair2 buildSvgParts(float angle, boolean combined) {
        // Keeps the caller's box so it can be restored after the export-scale layout below.
        RectF rectF = new RectF();
        rectF.set(this.textBounds);
        // Bounds are stored as fractions of the shorter reference side, so multiplying by that
        // side times unitScale gives export coordinates at 1000 times their final size.
        float min = Math.min(PathItem.referenceWidth * this.unitScale, PathItem.referenceHeight * this.unitScale);
        this.textBounds.set(this.bounds.left * min, this.bounds.top * min, this.bounds.right * min, this.bounds.bottom * min);
        // The letters are the line height over the line spacing, as getBaselineOffset sizes them.
        float lineHeight = getLineHeight() / this.scaleFactor / this.unitScale;
        // Called only for its side effect of setting the paint's text scale X, which the transform
        // below reuses.
        getBaselineOffset();
        float scaleX;
        float scaleY = 1.0f;
        // flipState 1 mirrors horizontally, 2 vertically, 3 both. The text scale X rides along in
        // scaleX so the SVG compresses glyphs the way the paint does, and buildPathData divides x
        // by it to compensate.
        switch (this.flipState) {
            case 1:
                scaleX = -this.paint.getTextScaleX();
                break;
            case 2:
                scaleX = this.paint.getTextScaleX();
                scaleY = -1.0f;
                break;
            case 3:
                scaleX = -this.paint.getTextScaleX();
                scaleY = -1.0f;
                break;
            default:
                scaleX = this.paint.getTextScaleX();
                break;
        }
        // The box is in parts of the shorter side, as the tspans are placed.
        float centerX = this.bounds.centerX() * Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
        float centerY = this.bounds.centerY() * Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
        boolean italic = this.textStyle.troughCount == 2 || this.textStyle.troughCount == 3;
        boolean bold = this.textStyle.troughCount == 1 || this.textStyle.troughCount == 3;
        // With a gradient the value references a gradient definition named after shapeId, and the
        // opacity strings below are then fixed at 1.0.
        String fillValue = this.fillGradient == null ? AppUtils.colorToHexString(this.fillColor) : "url(#fillGrad" + this.shapeId + ")";
        String strokeValue = this.strokeGradient == null ? AppUtils.colorToHexString(this.strokeColor) : "url(#stkGrad" + this.shapeId + ")";
        // Same scale as the box: the stored width times the shorter reference side, e.g. 0.01 on a
        // 600-unit side gives 6.
        float strokeWidth = (this.strokeWidth * min) / this.unitScale;
        String fillOpacity = this.fillGradient == null ? AppUtils.formatAlphaPercent(this.fillColor, this.alpha) : "1.0";
        String strokeOpacity = this.strokeGradient == null ? AppUtils.formatAlphaPercent(this.strokeColor, this.alpha) : "1.0";
        String fontName = (String) this.textStyle.midSamples;
        fontName.getClass();
        // The font name is cut at the dot index the helper returns, dropping what follows; when it
        // returns -1 the whole name becomes the family.
        int dotIndex = StringHelper.lastIndexOf(6, fontName, ".");
        String fontFamily = fontName.substring(0, dotIndex == -1 ? fontName.length() : dotIndex);
        String filterAttr = "";
        // Only a shadow for which isShadowGlow is false gets a filter attribute, referring to the
        // definition named glow plus shapeId.
        if (hasShadow() && !isShadowGlow()) {
            filterAttr = "\t\tfilter=\"url(#glow" + this.shapeId + ")" + "\"\n";
        }
        this.textBounds.set(rectF);
        // In combined mode the first value holds stroke and fill together and the second is null;
        // in separate mode the second always holds the fill attributes. Either way the first value
        // is null when the stroke width is not positive, so combined mode then yields two nulls.
        boolean hasStroke = strokeWidth > 0.0f;
        if (combined) {
            return new Pair2(hasStroke ? "\n\t\tfont-size=\"" + lineHeight + "\"\n\t\tfont-family=\"" + fontFamily + "\"\n\t\tstroke-width=\"" + strokeWidth + "\"\n\t\tstroke=\"" + strokeValue + "\"\n\t\tstroke-opacity=\"" + strokeOpacity + "\"\n\t\tfill=\"" + fillValue + "\"\n\t\tfill-opacity=\"" + fillOpacity + "\"\n\t\ttext-anchor=\"start\"\n" + filterAttr + (bold ? "\t\tfont-weight=\"bold\"\n " : "") + " " + (italic ? "\t\tfont-style=\"italic\"\n " : "") + " \t\ttransform=\"rotate(" + angle + " " + centerX + " " + centerY + ") scale(" + scaleX + " " + scaleY + ")\"" : null,
                    null);
        }
        // Separate mode gives the stroke element a zero fill opacity and the fill element a zero
        // stroke width. toSvgAttributes writes the stroke first, so the fill paints over it.
        return new Pair2(hasStroke ? "\n\t\tfont-size=\"" + lineHeight + "\"\n\t\tfont-family=\"" + fontFamily + "\"\n\t\tstroke-width=\"" + strokeWidth + "\"\n\t\tstroke=\"" + strokeValue + "\"\n\t\tstroke-opacity=\"" + strokeOpacity + "\"\n\t\tfill-opacity=\"0\"\n\t\ttext-anchor=\"start\"\n" + filterAttr + (bold ? "\t\tfont-weight=\"bold\"\n " : "") + " " + (italic ? "\t\tfont-style=\"italic\"\n " : "") + " \t\ttransform=\"rotate(" + angle + " " + centerX + " " + centerY + ") scale(" + scaleX + " " + scaleY + ")\"" : null,
                "\n\t\tfont-size=\"" + lineHeight + "\"\n\t\tfont-family=\"" + fontFamily + "\"\n\t\tfill=\"" + fillValue + "\"\n\t\tstroke-width=\"0\"\n\t\tfill-opacity=\"" + fillOpacity + "\"\n\t\ttext-anchor=\"start\"\n" + filterAttr + (bold ? "\t\tfont-weight=\"bold\"\n " : "") + " " + (italic ? "\t\tfont-style=\"italic\"\n " : "") + " \t\ttransform=\"rotate(" + angle + " " + centerX + " " + centerY + ") scale(" + scaleX + " " + scaleY + ")\"");
    }

    @Override
    public final void addPoints(PointF... pointArr) {
        // Only the first two points are used, so the array must hold at least two; updatePath
        // takes the midpoint of the first two stored points as its rotation centre.
        PointF pointF = pointArr[0];
        this.points.add(pointF);
        this.points.add(pointArr[1]);
        updateHandles();
        updatePath(this.path, true, this.closed);
    }

    @Override
    public final ShapeElement copy(boolean deep) {
        // Copies points and base state through the superclass helpers, then rebuilds the TextStyle
        // field by field. The lines array is assigned, not cloned, so both shapes share it until
        // one of them calls setLines.
        SvgText svgText = new SvgText(this.context);
        copyPointsTo(svgText, deep);
        copyTo(svgText);
        TextStyle textStyle = this.textStyle;
        TextStyle textStyle2 = new TextStyle((Context) textStyle.smoothedSamples);
        textStyle2.topSamples = (String[]) textStyle.topSamples;
        textStyle2.midSamples = (String) textStyle.midSamples;
        textStyle2.peakCount = textStyle.peakCount;
        textStyle2.troughCount = textStyle.troughCount;
        textStyle2.currentIndex = textStyle.currentIndex;
        textStyle2.bottomSamples = (Typeface) textStyle.bottomSamples;
        textStyle2.config = (Paint.Align) textStyle.config;
        svgText.textStyle = textStyle2;
        svgText.updatePath(svgText.path, true, svgText.closed);
        return svgText;
    }

    @Override
    public final void parseFrom(List list) {
        // Reads the record as a list of strings after the superclass has taken its fields. A
        // record of more than 27 entries carries the text style at index 27, the lock flag at 28
        // and scaleFactor at 29; one of 23 to 27 entries has only the text style at 22, and
        // lockAspect and scaleFactor keep their current values.
        super.parseFrom(list);
        if (list.size() > 27) {
            this.textStyle.parseState((String) list.get(27));
            this.lockAspect = Boolean.parseBoolean((String) list.get(28));
            this.scaleFactor = Float.parseFloat((String) list.get(29));
        } else if (list.size() > 22) {
            this.textStyle.parseState((String) list.get(22));
        }
    }

    @Override
    public final String buildPathData(String str, boolean forExport, boolean pathClosed) {
        str.getClass();
        RectF rectF = new RectF();
        rectF.set(this.textBounds);
        // Same export-scale box as in buildSvgParts, restored from rectF at the end.
        float min = Math.min(PathItem.referenceWidth * this.unitScale, PathItem.referenceHeight * this.unitScale);
        this.textBounds.set(this.bounds.left * min, this.bounds.top * min, this.bounds.right * min, this.bounds.bottom * min);
        // Besides the margin, this sets the paint's size and text scale X, which the measureText
        // calls and the x division below depend on.
        float baselineOffset = getBaselineOffset();
        float textScaleX = this.paint.getTextScaleX();
        int length = ((String[]) this.textStyle.topSamples).length;
        float left;
        float lineY;
        // The SVG transform applies scale(scaleX scaleY), so a mirrored axis takes negated
        // coordinates that the negative scale turns back into box positions; for a horizontal flip
        // x starts at -right. Unflipped, the first baseline is one line height below the top less
        // the margin, e.g. top 0, line height 100 and margin 15 give 85.
        switch (this.flipState) {
            case 1:
                left = -this.textBounds.right;
                lineY = getLineHeight() + this.textBounds.top - baselineOffset;
                break;
            case 2:
                left = this.textBounds.left;
                lineY = -(getLineHeight() * (length - 1) + this.textBounds.top + baselineOffset);
                break;
            case 3:
                left = -this.textBounds.right;
                lineY = -(getLineHeight() * (length - 1) + this.textBounds.top + baselineOffset);
                break;
            default:
                left = this.textBounds.left;
                lineY = getLineHeight() + this.textBounds.top - baselineOffset;
                break;
        }
        String str2 = "";
        for (String str3 : (String[]) this.textStyle.topSamples) {
            float alignOffset;
            // text-anchor is always start, so alignment is applied here as an x shift: none for
            // left, the whole spare width for right, half of it otherwise.
            switch ((Paint.Align) this.textStyle.config) {
                case LEFT:
                    alignOffset = 0.0f;
                    break;
                case RIGHT:
                    alignOffset = this.textBounds.width() - this.paint.measureText(str3);
                    break;
                default:
                    alignOffset = (this.textBounds.width() - this.paint.measureText(str3)) / 2.0f;
                    break;
            }
            // Dividing by textScaleX undoes the scaleX in the transform, so the line lands at its
            // intended x once the glyphs are compressed.
            float x = (left + alignOffset) / this.unitScale / textScaleX;
            float y = lineY / this.unitScale / 1.0f;
            // Ampersands are escaped first; otherwise the & inside the just inserted &lt; and &gt;
            // would be escaped again.
            str3 = str3.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            // Runs of two or more spaces become non-breaking spaces so the SVG keeps them
            Pattern compile = Pattern.compile("  +");
            compile.getClass();
            str3.getClass();
            // A single space does not match the pattern, so ordinary word gaps stay plain spaces.
            Matcher matcher = compile.matcher(str3);
            matcher.getClass();
            // Each run is replaced by as many &#160; entities as it has spaces, so 3 spaces become
            // 3 entities. The search then resumes in the rewritten, longer string.
            MatchResult match = UriTemplate.find(matcher, 0, str3);
            while (match != null) {
                String group = match.matcher.group();
                group.getClass();
                int count = group.length();
                ArrayList arrayList = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    arrayList.add("&#160;");
                }
                String joinList = ListUtils.joinList(arrayList, "", null, null, null, 62);
                int start = StringUtils.indexOf$default(str3, group, 0, false, 2);
                if (start >= 0) {
                    int end = group.length() + start;
                    if (end < start) {
                        ErrorHelper.indexOrderError("End index (", end, ") is less than start index (", start);
                        return null;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(str3, 0, start);
                    stringBuilder.append((CharSequence) joinList);
                    stringBuilder.append(str3, end, str3.length());
                    str3 = stringBuilder.toString();
                }
                // The old match's last index lies inside the inserted entities, which contain no
                // spaces, so searching from there finds the next run. For "a   b" the string
                // becomes "a&#160;&#160;&#160;b" and the search resumes within the first entities.
                if (match.range().last < str3.length()) {
                    int next = match.range().last;
                    Matcher nextMatcher = compile.matcher(str3);
                    nextMatcher.getClass();
                    match = UriTemplate.find(nextMatcher, next, str3);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(str2);
            sb.append("\n\t\t<tspan x=\"");
            sb.append(x);
            sb.append("\" y=\"");
            sb.append(y);
            sb.append("\">");
            sb.append(str3);
            sb.append("</tspan>");
            str2 = sb.toString();
            // Each following line's baseline sits one line height lower.
            lineY += getLineHeight();
        }
        // Restores the caller's box, which getLineHeight above had read in export units.
        this.textBounds.set(rectF);
        return str2;
    }

    @Override
    public final void drawShape(int opacity, Canvas canvas, RectF rectF, boolean hide) {
        rectF.getClass();
        float min = Math.min(rectF.width(), rectF.height());
        this.textBounds.set(rectF.left + (this.bounds.left * min), rectF.top + (this.bounds.top * min), rectF.left + (this.bounds.right * min), rectF.top + (this.bounds.bottom * min));
        canvas.save();
        float centerX = this.textBounds.centerX();
        float centerY = this.textBounds.centerY();
        canvas.rotate(-AppUtils.radiansToDegrees(this.rotation), centerX, centerY);
        float centerX2 = this.textBounds.centerX();
        float centerY2 = this.textBounds.centerY();
        switch (this.flipState) {
            case 1:
                canvas.scale(-1.0f, 1.0f, centerX2, centerY2);
                break;
            case 2:
                canvas.scale(1.0f, -1.0f, centerX2, centerY2);
                break;
            case 3:
                canvas.scale(-1.0f, -1.0f, centerX2, centerY2);
                break;
        }
        if (((String[]) this.textStyle.topSamples).length != 0) {
            float alphaFactor = ((float) opacity) / 100.0f;
            float baselineOffset = getBaselineOffset();
            float width;
            // The paint's alignment comes from the same setting, so the anchor x is the left edge,
            // right edge or centre to match.
            switch ((Paint.Align) this.textStyle.config) {
                case LEFT:
                    width = this.textBounds.left;
                    break;
                case RIGHT:
                    width = this.textBounds.right;
                    break;
                default:
                    width = this.textBounds.centerX();
                    break;
            }
            // First baseline, as in buildPathData: top plus one line height minus the centring
            // margin.
            float height = (this.textBounds.top + getLineHeight()) - baselineOffset;
            // Stroke width is stored as a fraction of the shorter canvas side, e.g. 0.01 on a
            // 1080-pixel side gives 10.8.
            float scaledStroke = Math.min(rectF.width(), rectF.height()) * this.strokeWidth;
            this.paint.setStrokeWidth(scaledStroke);
            for (int index = 0; index < ((String[]) this.textStyle.topSamples).length; index++) {
                String str;
                if (hasShadow() && !hide) {
                    // Shadow sizes scale with the geometric mean of the box sides in pixels, e.g.
                    // fractions 0.5 by 0.2 on a 1000-pixel side give sqrt(0.1) × 1000, about 316;
                    // radius and offsets are stored relative to it.
                    float glowThickness = ((float) Math.sqrt((double) (this.bounds.width() * this.bounds.height()))) * min;
                    float blurRadius = this.shadowRadius * glowThickness;
                    this.paint.setColor(this.shadowColor);
                    // The blur filter is rebuilt only when it is missing or the radius changed,
                    // and never for radii of 0.5 pixel or less or for shadowCount 10.
                    if (min != 0.0f && blurRadius > 0.5f && this.shadowCount != 10 && (this.blurFilter == null || blurRadius != this.lastBlurRadius)) {
                        this.lastBlurRadius = blurRadius;
                        this.blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
                    }
                    float offsetX = this.shadowDx * glowThickness;
                    float offsetY = this.shadowDy * glowThickness;
                    // shadowCount 10 draws one unblurred copy with the stroke widened by the blur
                    // radius, then restores the width; other counts draw the blurred fill and
                    // stroke that many times, stacking their alpha. The shadow colour's own alpha
                    // is replaced by the setAlpha calls.
                    if (this.shadowCount == 10) {
                        float strokeWidth = this.paint.getStrokeWidth();
                        this.paint.setStrokeWidth(this.paint.getStrokeWidth() + blurRadius);
                        this.paint.setStyle(Paint.Style.FILL);
                        this.paint.setAlpha((int) (getFillAlpha() * alphaFactor));
                        str = ((String[]) this.textStyle.topSamples)[index];
                        canvas.drawText(str, offsetX + width, offsetY + height, this.paint);
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setAlpha((int) (getStrokeAlpha() * alphaFactor));
                        canvas.drawText(((String[]) this.textStyle.topSamples)[index], offsetX + width, offsetY + height, this.paint);
                        this.paint.setStrokeWidth(strokeWidth);
                    } else {
                        this.paint.setMaskFilter(this.blurFilter);
                        for (int pass = 0; pass < this.shadowCount; pass++) {
                            this.paint.setStyle(Paint.Style.FILL);
                            this.paint.setAlpha((int) (getFillAlpha() * alphaFactor));
                            str = ((String[]) this.textStyle.topSamples)[index];
                            canvas.drawText(str, width + offsetX, height + offsetY, this.paint);
                            this.paint.setStyle(Paint.Style.STROKE);
                            this.paint.setAlpha((int) (getStrokeAlpha() * alphaFactor));
                            canvas.drawText(((String[]) this.textStyle.topSamples)[index], width + offsetX, height + offsetY, this.paint);
                        }
                        this.paint.setMaskFilter(null);
                    }
                }
                // Stroke is drawn before fill, so the fill covers the inner half of the stroke
                // outline. A flat colour's alpha combines its own alpha, this.alpha and the
                // opacity, e.g. 255, 200 and 50 percent give 100.
                if (this.strokeWidth > 0.0f) {
                    if (this.strokeGradient == null) {
                        this.paint.setColor(this.strokeColor);
                        this.paint.setAlpha((int) ((((float) Color.alpha(this.strokeColor)) / 255.0f) * this.alpha * alphaFactor));
                        this.paint.setStyle(Paint.Style.STROKE);
                        canvas.drawText(((String[]) this.textStyle.topSamples)[index], width, height, this.paint);
                    } else {
                        this.strokeGradient.updateShader(rectF, getBoundsRect(), this.bounds, 0.0f);
                        this.paint.setAlpha((int) (this.alpha * alphaFactor));
                        this.paint.setShader(this.strokeGradient.shader);
                        this.paint.setStyle(Paint.Style.STROKE);
                        canvas.drawText(((String[]) this.textStyle.topSamples)[index], width, height, this.paint);
                        // The shader is cleared after each gradient draw so it does not carry into
                        // the next flat-colour draw.
                        this.paint.setShader(null);
                    }
                }
                if (this.fillGradient == null) {
                    this.paint.setColor(this.fillColor);
                    this.paint.setAlpha((int) ((((float) Color.alpha(this.fillColor)) / 255.0f) * this.alpha * alphaFactor));
                    this.paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(((String[]) this.textStyle.topSamples)[index], width, height, this.paint);
                } else {
                    this.fillGradient.updateShader(rectF, getBoundsRect(), this.bounds, 0.0f);
                    this.paint.setAlpha((int) (this.alpha * alphaFactor));
                    this.paint.setShader(this.fillGradient.shader);
                    this.paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(((String[]) this.textStyle.topSamples)[index], width, height, this.paint);
                    this.paint.setShader(null);
                }
                height += getLineHeight();
            }
            // Resets the typeface that getBaselineOffset set; the next call sets it again before
            // measuring.
            this.paint.setTypeface(null);
        }
        canvas.restore();
    }

    @Override
    public final String toSvgAttributes(float angle) {
        // Lays out the tspans once and places the same text in both elements; with no stroke only
        // the fill element is written.
        String buildSvgText = buildPathData("", true, this.closed);
        Pair2 buildSvgParts = buildSvgParts(angle, false);
        String svg = "";
        Object strokePart = buildSvgParts.first;
        if (strokePart != null) {
            svg = (svg + "\n\n\t<text " + strokePart + " >" + buildSvgText) + "\n\t</text>";
        }
        Object fillPart = buildSvgParts.second;
        // Separate mode always supplies the fill part, so this null check passes for the output of
        // buildSvgParts(angle, false).
        fillPart.getClass();
        return (svg + " ") + "\n\n\t<text " + fillPart + " >\n" + buildSvgText + "\n\t</text>";
    }

    @Override
    public final void updatePath(Path path, boolean resetPath, boolean clockwise) {
        PointF[] pointFArr = this.cornerPoints;
        pointFArr.getClass();
        // Corners of the unrotated box are rotated by rotation around the midpoint of the first
        // two points and written into the reused cornerPoints, so the path follows the rotated
        // box.
        float centerX = (((PointF) this.points.get(1)).x + ((PointF) this.points.get(0)).x) / 2.0f;
        float centerY = (((PointF) this.points.get(1)).y + ((PointF) this.points.get(0)).y) / 2.0f;
        PointF pointF = pointFArr[0];
        pointF.x = this.bounds.left;
        pointF.y = this.bounds.top;
        AppUtils.rotatePoint(pointF, centerX, centerY, this.rotation);
        pointF = pointFArr[1];
        pointF.x = this.bounds.right;
        pointF.y = this.bounds.top;
        AppUtils.rotatePoint(pointF, centerX, centerY, this.rotation);
        pointF = pointFArr[2];
        pointF.x = this.bounds.right;
        pointF.y = this.bounds.bottom;
        AppUtils.rotatePoint(pointF, centerX, centerY, this.rotation);
        pointF = pointFArr[3];
        pointF.x = this.bounds.left;
        pointF.y = this.bounds.bottom;
        AppUtils.rotatePoint(pointF, centerX, centerY, this.rotation);
        PointF[] pointFArr2 = this.cornerPoints;
        pointFArr2.getClass();
        // With resetPath the path is cleared and a new contour starts at corner 0 when clockwise,
        // corner 3 otherwise; without it the lines continue from the path's current point.
        if (resetPath) {
            path.reset();
            if (clockwise) {
                path.moveTo(pointFArr2[0].x, pointFArr2[0].y);
            } else {
                path.moveTo(pointFArr2[3].x, pointFArr2[3].y);
            }
        }
        // Clockwise visits corners 0, 1, 2, 3 (top-left, top-right, bottom-right, bottom-left
        // before rotation); the other order walks 3, 2, 1, 0.
        if (clockwise) {
            path.lineTo(pointFArr2[1].x, pointFArr2[1].y);
            path.lineTo(pointFArr2[2].x, pointFArr2[2].y);
            path.lineTo(pointFArr2[3].x, pointFArr2[3].y);
        } else {
            path.lineTo(pointFArr2[2].x, pointFArr2[2].y);
            path.lineTo(pointFArr2[1].x, pointFArr2[1].y);
            path.lineTo(pointFArr2[0].x, pointFArr2[0].y);
        }
        // The outline is closed and the closed flag set whatever it held before, then
        // updateFillPath runs.
        path.close();
        this.closed = true;
        updateFillPath();
    }

    @Override
    public final String toString() {
        return super.toString() + "\n" + this.textStyle + "\n" + this.lockAspect + "\n" + this.scaleFactor;
    }
}
