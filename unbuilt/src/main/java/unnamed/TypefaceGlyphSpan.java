/*
 * Draws a single glyph from the rasterizer's typeface in place of the spanned text and sizes it to
 * the surrounding font. getSize sets the scale to the font's ascent-to-descent height divided by
 * the glyph metadata's height field, then sets glyphWidth to the width field times that scale.
 * draw uses glyphWidth for the background rectangle, so it relies on getSize having run first.
 * Metadata fields that are absent read as zero.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class TypefaceGlyphSpan extends ReplacementSpan {
    public TextPaint cachedPaint;
    public final GlyphRasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Holds -1 until getSize computes the scaled width.
     */
    public short glyphWidth = -1;
    public float scale = 1.0f;

    public TypefaceGlyphSpan(GlyphRasterizer rasterizer) {
        FlowUtils.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] characterStyleArr = (CharacterStyle[]) spanned.getSpans(start, end, CharacterStyle.class);
            // Other character styles over the range are applied to a reused copy of the incoming
            // paint, so their colours take effect without altering the caller's paint. If this
            // span is the only one, a TextPaint argument is used as it is.
            if (characterStyleArr.length != 0 && (characterStyleArr.length != 1 || characterStyleArr[0] != this)) {
                textPaint = this.cachedPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.cachedPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    characterStyle.updateDrawState(textPaint);
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // A nonzero background colour is filled across the glyph width. Colour and style are then
        // restored because the paint may be the caller's own.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = x + this.glyphWidth;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        EmojiRegistry.get();
        Paint drawPaint;
        if (textPaint != null) {
            drawPaint = textPaint;
        } else {
            drawPaint = paint;
        }
        GlyphRasterizer rasterizer = this.rasterizer;
        ConsentDialog table = rasterizer.table;
        Typeface typeface = (Typeface) table.typeface;
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each glyph occupies two chars in the table, so glyph index n starts at char 2n. The
        // previous typeface is put back after drawing.
        canvas.drawText((char[]) table.chars, rasterizer.glyphIndex << 1, 2, x, y, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // For ascent -40 and descent 10, fontHeight is 50. A metadata height of 100 then gives a
        // scale of 0.5, and a width of 120 gives a glyphWidth of 60.
        float fontHeight = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent) * 1.0f;
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        GlyphMetadata heightMetadata = glyphRasterizer.flatBuffer();
        int heightOffset = heightMetadata.fieldOffset(14);
        this.scale = fontHeight / (heightOffset != 0 ? ((ByteBuffer) heightMetadata.buffer).getShort(heightOffset + heightMetadata.position) : (short) 0);
        GlyphMetadata heightMetadata2 = glyphRasterizer.flatBuffer();
        int heightOffset2 = heightMetadata2.fieldOffset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) heightMetadata2.buffer).getShort(heightOffset2 + heightMetadata2.position);
        }
        GlyphMetadata widthMetadata = glyphRasterizer.flatBuffer();
        int widthOffset = widthMetadata.fieldOffset(12);
        short width = this.glyphWidth = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthMetadata.buffer).getShort(widthOffset + widthMetadata.position) : (short) 0) * this.scale);
        // The caller's metrics are copied from the paint unchanged, so the span does not alter
        // line height.
        if (fm != null) {
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        return width;
    }
}
