/*
 * Turns the SVG element at the XmlPullParser's current position into drawable shapes, given a
 * PathStyle and a Matrix2D passed to invoke as untyped arguments. Lines, rects, circles and
 * ellipses are built from their attributes, with each point mapped through the ViewBox and the
 * matrix. Path data, and rects or ellipses under skew, go to VectorDrawableLoader.parsePathData
 * together with the view box size, offsets and matrix. Polygons and polylines become one PathShape
 * per segment. Each built shape gets the style through applyStyle, and elements with any other
 * name yield NoShape.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public final class SvgShapeParser implements BinaryOperation {
    public final Context context;
    public final XmlPullParser parser;
    public final ViewBox transform;
    public SvgShapeParser(Context context, XmlPullParser xmlPullParser, ViewBox transform) {
        this.context = context;
        this.parser = xmlPullParser;
        this.transform = transform;
    }

    @Override
    public final Object invoke(Object styleArg, Object matrixArg) {
        PathStyle style = (PathStyle) styleArg;
        // The skew tolerance is relative to the larger scale: with scaleX 2 and scaleY 1, each
        // skew term may be at most 0.0002 in magnitude.
        Matrix2D matrix2D = (Matrix2D) matrixArg;
        // Without noticeable skew, rects and ellipses become native shapes; otherwise they are drawn as paths
        boolean isOnlyScaleTransform = Math.abs(matrix2D.skewX) <= Math.max(Math.abs(matrix2D.scaleX), Math.abs(matrix2D.scaleY)) * 0.0001f
                && Math.abs(matrix2D.skewY) <= Math.max(Math.abs(matrix2D.scaleX), Math.abs(matrix2D.scaleY)) * 0.0001f;
        XmlPullParser parser = this.parser;
        String name = parser.getName();
        // A null element name becomes an empty string, which reaches the default branch and yields
        // NoShape.INSTANCE.
        String lowerCase = name != null ? name.toLowerCase(Locale.ROOT) : "";
        // Ellipse and circle break out of this labelled block to the radius code after it, while
        // polygon and polyline break only out of the switch and fall into the points code inside
        // the block.
        ellipse: {
            // Each case checks equals after matching the hash, so a different name with the same
            // hash code returns NoShape.INSTANCE.
            switch (lowerCase.hashCode()) {
                case -1656480802:
                    if (!lowerCase.equals("ellipse")) {
                        return NoShape.INSTANCE;
                    }
                    break ellipse;
                case -1360216880:
                    if (!lowerCase.equals("circle")) {
                        return NoShape.INSTANCE;
                    }
                    break ellipse;
                case -397519558:
                    if (!lowerCase.equals("polygon")) {
                        return NoShape.INSTANCE;
                    }
                    break;
                case 3321844:
                    if (lowerCase.equals("line")) {
                        float floatAttribute5 = VectorDrawableLoader.getFloatAttribute(parser, "x1");
                        float floatAttribute6 = VectorDrawableLoader.getFloatAttribute(parser, "y1");
                        float floatAttribute7 = VectorDrawableLoader.getFloatAttribute(parser, "x2");
                        float floatAttribute8 = VectorDrawableLoader.getFloatAttribute(parser, "y2");
                        ViewBox shapeTransform3 = this.transform;
                        Context context3 = this.context;
                        // Both endpoints are mapped separately into view coordinates before the
                        // single PathShape segment is built.
                        PointF transformPoint4 = shapeTransform3.transformPoint(matrix2D, floatAttribute5, floatAttribute6);
                        PointF transformPoint5 = this.transform.transformPoint(matrix2D, floatAttribute7, floatAttribute8);
                        PathShape pathShape = new PathShape(context3, 0);
                        pathShape.setPoints(transformPoint4, transformPoint5);
                        VectorDrawableLoader.applyStyle(pathShape, style);
                        return AppUtils.singletonList(pathShape);
                    }
                    return NoShape.INSTANCE;
                case 3433509:
                    if (lowerCase.equals("path")) {
                        String attributeValue = parser.getAttributeValue(null, "d");
                        // A missing d attribute is passed on as an empty string; the matrix, size
                        // and offsets go along so the path data is transformed during parsing.
                        return VectorDrawableLoader.parsePathData(this.context, attributeValue != null ? attributeValue : "", this.transform.width, this.transform.height, style, this.transform.offsetX, this.transform.offsetY, matrix2D);
                    }
                    return NoShape.INSTANCE;
                case 3496420:
                    if (lowerCase.equals("rect")) {
                        float floatAttribute9 = VectorDrawableLoader.getFloatAttribute(parser, "x");
                        float floatAttribute10 = VectorDrawableLoader.getFloatAttribute(parser, "y");
                        float floatAttribute11 = VectorDrawableLoader.getFloatAttribute(parser, "width");
                        float floatAttribute12 = VectorDrawableLoader.getFloatAttribute(parser, "height");
                        if (!isOnlyScaleTransform) {
                            // A skewed rect is rewritten as closed path data, so x 10, y 20, width
                            // 30 and height 40 give "M10.0,20.0H40.0V60.0H10.0Z".
                            return VectorDrawableLoader.parsePathData(this.context, "M" + floatAttribute9 + "," + floatAttribute10 + "H" + (floatAttribute11 + floatAttribute9) + "V" + (floatAttribute12 + floatAttribute10) + "H" + floatAttribute9 + "Z", this.transform.width, this.transform.height, style, this.transform.offsetX, this.transform.offsetY, matrix2D);
                        }
                        ViewBox shapeTransform4 = this.transform;
                        Context context4 = this.context;
                        PointF transformPoint6 = shapeTransform4.transformPoint(matrix2D, floatAttribute9, floatAttribute10);
                        PointF transformPoint7 = this.transform.transformPoint(matrix2D, floatAttribute9 + floatAttribute11, floatAttribute10 + floatAttribute12);
                        PolygonShape polygonShape = new PolygonShape(context4);
                        // Taking min and max puts the corners back in order when a negative scale
                        // flips them, so mapped x values of 50 and 10 give left 10 and right 50.
                        polygonShape.setPoints(new PointF(Math.min(transformPoint6.x, transformPoint7.x), Math.min(transformPoint6.y, transformPoint7.y)), new PointF(Math.max(transformPoint6.x, transformPoint7.x), Math.max(transformPoint6.y, transformPoint7.y)));
                        VectorDrawableLoader.applyStyle(polygonShape, style);
                        return AppUtils.singletonList(polygonShape);
                    }
                    return NoShape.INSTANCE;
                case 561938880:
                    if (!lowerCase.equals("polyline")) {
                        return NoShape.INSTANCE;
                    }
                    break;
                default:
                    return NoShape.INSTANCE;
            }
            // Only a polygon is closed; a polyline stays open.
            boolean equalsIgnoreCase = StringChecks.textEquals(parser.getName(), "polygon", true);
            String pointsValue = parser.getAttributeValue(null, "points");
            String str2 = StringUtils.trim(pointsValue != null ? pointsValue : "").toString();
            // Coordinates may be separated by commas, whitespace or both, and tokens for which
            // parseNumber returns null are skipped.
            Iterable tokens = new RegexPattern("[,\\s]+").split(str2, 0);
            ArrayList arrayList = new ArrayList();
            for (String token : (Iterable<String>) tokens) {
                Float parseFloatOrNull = NumberParser.parseNumber(token);
                if (parseFloatOrNull != null) {
                    arrayList.add(parseFloatOrNull);
                }
            }
            // Numbers are paired into points by index, so five numbers give two points and the
            // fifth is ignored.
            StepProgression until = Progressions.until(0, arrayList.size() / 2);
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(until, 10));
            Iterator it2 = until.iterator();
            while (((StepIterator) it2).hasMore) {
                int index = ((StepIterator) it2).nextInt() * 2;
                arrayList2.add(new PointF(((Number) arrayList.get(index)).floatValue(), ((Number) arrayList.get(index + 1)).floatValue()));
            }
            // A polygon goes back to its first point, so its pieces join into one outline.
            if (equalsIgnoreCase && !arrayList2.isEmpty()) {
                arrayList2.add(arrayList2.get(0));
            }
            // Consecutive points form segments, each a separate styled PathShape, so a triangle
            // polygon closed to four points gives three segments.
            StepProgression until2 = Progressions.until(0, arrayList2.size() - 1);
            ArrayList arrayList3 = new ArrayList(CollectionSizes.sizeOrDefault(until2, 10));
            Iterator it3 = until2.iterator();
            while (((StepIterator) it3).hasMore) {
                int nextInt = ((StepIterator) it3).nextInt();
                ViewBox shapeTransform5 = this.transform;
                Context context5 = this.context;
                PathShape pathShape2 = new PathShape(context5, 0);
                PointF transformPoint8 = shapeTransform5.transformPoint(matrix2D, ((PointF) arrayList2.get(nextInt)).x, ((PointF) arrayList2.get(nextInt)).y);
                PointF transformPoint9 = this.transform.transformPoint(matrix2D, ((PointF) arrayList2.get(nextInt + 1)).x, ((PointF) arrayList2.get(nextInt + 1)).y);
                pathShape2.setPoints(transformPoint8, transformPoint9);
                VectorDrawableLoader.applyStyle(pathShape2, style);
                arrayList3.add(pathShape2);
            }
            return arrayList3;
        }
        float floatAttribute = VectorDrawableLoader.getFloatAttribute(parser, "cx");
        float floatAttribute2 = VectorDrawableLoader.getFloatAttribute(parser, "cy");
        String radiusYName;
        float floatAttribute3;
        // A circle reads r for both radii, while an ellipse reads rx here and ry just below.
        if (StringChecks.textEquals(parser.getName(), "circle", true)) {
            radiusYName = "r";
            floatAttribute3 = VectorDrawableLoader.getFloatAttribute(parser, "r");
        } else {
            floatAttribute3 = VectorDrawableLoader.getFloatAttribute(parser, "rx");
            radiusYName = "ry";
        }
        float floatAttribute4 = VectorDrawableLoader.getFloatAttribute(parser, radiusYName);
        if (isOnlyScaleTransform) {
            ViewBox shapeTransform = this.transform;
            Context context = this.context;
            // The mapped corners of the bounding box, centre minus and plus each radius, define
            // the native ellipse.
            PointF transformPoint = shapeTransform.transformPoint(matrix2D, floatAttribute - floatAttribute3, floatAttribute2 - floatAttribute4);
            PointF transformPoint2 = this.transform.transformPoint(matrix2D, floatAttribute + floatAttribute3, floatAttribute2 + floatAttribute4);
            EllipseShape ellipseShape = new EllipseShape(context);
            ellipseShape.setPoints(new PointF(Math.min(transformPoint.x, transformPoint2.x), Math.min(transformPoint.y, transformPoint2.y)), new PointF(Math.max(transformPoint.x, transformPoint2.x), Math.max(transformPoint.y, transformPoint2.y)));
            VectorDrawableLoader.applyStyle(ellipseShape, style);
            return AppUtils.singletonList(ellipseShape);
        }
        float left = floatAttribute - floatAttribute3;
        // A skewed ellipse becomes two large arcs, from the left edge to the right edge and back,
        // so centre 50,50 with radii 10 starts at "M40.0,50.0" and turns at 60.0,50.0.
        return VectorDrawableLoader.parsePathData(this.context, "M" + left + "," + floatAttribute2 + "A" + floatAttribute3 + "," + floatAttribute4 + ",0,1,0," + (floatAttribute + floatAttribute3) + "," + floatAttribute2 + "A" + floatAttribute3 + "," + floatAttribute4 + ",0,1,0," + left + "," + floatAttribute2 + "Z", this.transform.width, this.transform.height, style, this.transform.offsetX, this.transform.offsetY, matrix2D);
    }
}
