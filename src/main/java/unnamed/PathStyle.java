/*
 * Value object that holds the paint settings for one path: fill and stroke colors, stroke width,
 * cap, join, fill type, alpha and optional gradients. Equality and hashing cover every field, so
 * styles with the same settings compare equal and hash alike. copy makes a new style from an
 * existing one and changes at most the stroke width.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class PathStyle {
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public Paint.Cap strokeCap;
    public Paint.Join strokeLineJoin;
    public Path.FillType fillType;
    public int alpha;
    public GradientDef fillGradient;
    public GradientDef strokeGradient;

    /**
     * Keeps fillColor and gives every other field a default: stroke color 0, width 0, butt cap,
     * miter join, winding fill, alpha 255 and no gradients.
     */
    public PathStyle(int fillColor, int flags) {
        this(fillColor, 0, 0.0f, Paint.Cap.BUTT, Paint.Join.MITER, Path.FillType.WINDING, 255, null, null);
    }

    public PathStyle(int fillColor, int strokeColor, float strokeWidth, Paint.Cap cap, Paint.Join join, Path.FillType fillType, int alpha, GradientDef fillGradient, GradientDef strokeGradient) {
        // Calling getClass on a null argument throws NullPointerException, so a style never holds
        // a null cap, join or fill type. Colors, alpha and the two gradients are not checked, and
        // the gradients may be null.
        cap.getClass();
        join.getClass();
        fillType.getClass();
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeCap = cap;
        this.strokeLineJoin = join;
        this.fillType = fillType;
        this.alpha = alpha;
        this.fillGradient = fillGradient;
        this.strokeGradient = strokeGradient;
    }

    /**
     * Copies every field from pathStyle except the stroke width, which bit 4 of defaultsMask
     * decides. Example: mask 4 keeps the old width, while mask 0 or 1 uses newStrokeWidth.
     */
    public static PathStyle copy(PathStyle pathStyle, float newStrokeWidth, int defaultsMask) {
        int fillColor = pathStyle.fillColor;
        int strokeColor = pathStyle.strokeColor;
        float strokeWidth;
        if ((defaultsMask & 4) != 0) {
            strokeWidth = pathStyle.strokeWidth;
        } else {
            strokeWidth = newStrokeWidth;
        }
        var strokeCap = pathStyle.strokeCap;
        var strokeLineJoin = pathStyle.strokeLineJoin;
        var fillType = pathStyle.fillType;
        int alpha = pathStyle.alpha;
        var fillGradient = pathStyle.fillGradient;
        var strokeGradient = pathStyle.strokeGradient;
        // Reapplies the constructor's null checks to the copied enum values before they are passed
        // on.
        pathStyle.getClass();
        strokeCap.getClass();
        strokeLineJoin.getClass();
        fillType.getClass();
        return new PathStyle(fillColor, strokeColor, strokeWidth, strokeCap, strokeLineJoin, fillType, alpha, fillGradient, strokeGradient);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathStyle)) {
            return false;
        }
        var pathStyle = (PathStyle) obj;
        if (fillColor != pathStyle.fillColor) {
            return false;
        }
        if (strokeColor != pathStyle.strokeColor) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. This
        // matches Float.hashCode, so styles that compare equal also hash alike.
        if (Float.compare(strokeWidth, pathStyle.strokeWidth) != 0) {
            return false;
        }
        if (strokeCap != pathStyle.strokeCap) {
            return false;
        }
        if (strokeLineJoin != pathStyle.strokeLineJoin) {
            return false;
        }
        if (fillType != pathStyle.fillType) {
            return false;
        }
        if (alpha != pathStyle.alpha) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(fillGradient, pathStyle.fillGradient)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(strokeGradient, pathStyle.strokeGradient)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null gradient adds 0.
        // Int overflow wraps silently, as Java int arithmetic does.
        int hashCode = ((((((((((((((Integer.hashCode(this.fillColor) * 31) + Integer.hashCode(this.strokeColor)) * 31) + Float.hashCode(this.strokeWidth)) * 31) + this.strokeCap.hashCode()) * 31) + this.strokeLineJoin.hashCode()) * 31) + this.fillType.hashCode()) * 31) + Integer.hashCode(this.alpha)) * 31) + (this.fillGradient == null ? 0 : this.fillGradient.hashCode())) * 31;
        GradientDef strokeGradient = this.strokeGradient;
        return hashCode + (strokeGradient == null ? 0 : strokeGradient.hashCode());
    }

    @Override
    public final String toString() {
        int fillColor = this.fillColor;
        int strokeColor = this.strokeColor;
        float strokeWidth = this.strokeWidth;
        var cap = this.strokeCap;
        var join = this.strokeLineJoin;
        var fillType = this.fillType;
        int alpha = this.alpha;
        var fillGradient = this.fillGradient;
        var strokeGradient = this.strokeGradient;
        // The opening text, both colors and the stroke-width label go to FormatHelper.newBuilder,
        // and the remaining fields are appended in declaration order.
        StringBuilder builder = FormatHelper.newBuilder("PathStyle(fillColor=", fillColor, ", strokeColor=", strokeColor, ", strokeWidth=");
        builder.append(strokeWidth);
        builder.append(", strokeCap=");
        builder.append(cap);
        builder.append(", strokeLineJoin=");
        builder.append(join);
        builder.append(", fillType=");
        builder.append(fillType);
        builder.append(", alpha=");
        builder.append(alpha);
        builder.append(", fillGradient=");
        builder.append(fillGradient);
        builder.append(", strokeGradient=");
        builder.append(strokeGradient);
        builder.append(")");
        return builder.toString();
    }
}
