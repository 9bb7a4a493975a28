/*
 * Turns SVG documents and Android vector drawable XML into lists of styled path shapes. The rest
 * of the class is standalone static helpers for colour and length parsing, focus-search rectangle
 * tests, hashing, hex decoding, credentials, component registration and the app database. load
 * reads the XML with pull parsers and keeps two stacks, one of inherited styles and one of
 * transform matrices, which group elements push and pop; each drawable element goes through
 * applyTransform, which runs a shape builder with a possibly reduced matrix and then attaches
 * gradients. parsePathData turns path data into line and curve shapes in normalised shape space
 * through toShapePoint, and nests sub-paths under the one with the largest outline area. Gradients
 * are collected in a first pass, resolved through href links by resolveGradient, and turned into
 * paints by createGradient and setGradientCoordinates; after loading, touching open shapes are
 * joined and shapes with non-finite points are dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pellania.db.AppDb;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class VectorDrawableLoader {

    public static boolean debugEnabled;
    public static int loadCount;
    public static long timeoutMillis = 30000L;
    public static int retryCount = 3;
    public static volatile boolean enabled = true;
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Object lock = new Object();
    public static final StaticCallback CALLBACK = new StaticCallback((byte) 13);
    public static final StaticHandler HANDLER = new StaticHandler((byte) 12);

    /**
     * Parses SVG path data into shapes. Every sub-path is joined into one shape; sub-paths with identical
     * points are kept once, and the one with the largest area receives the others as children.
     */
    public static List parsePathData(Context context, String pathData, float viewportWidth, float viewportHeight,
            PathStyle style, float originX, float originY, Matrix2D matrix) {
        // Curve sample parameters. Each curve adds points at t = 0.33 and t = 0.67, plus its end
        // point, to the sub-path's outline list. That list is used only for the area and duplicate
        // checks further down, never for drawing, so two samples per curve are enough for a rough
        // area.
        Float twoThirds = 0.67F;
        Float oneThird = 0.33F;
        // Every shape coordinate and stroke width is divided by the smaller viewport side. With a
        // 24 × 48 viewport, zero origin and identity matrix, x = 12 maps to 0.5 and y = 48 maps to
        // 2.0, so the shorter side spans 0 to 1.
        float scale = Math.min(viewportWidth, viewportHeight);
        ArrayList commands = new ArrayList<>();
        // Group 1 captures a single command letter and group 2 captures a number with optional
        // minus sign, fraction and exponent. Commas and whitespace match neither group and act as
        // separators. '1.5.5' yields the two numbers 1.5 and .5, and '10-5' yields 10 and -5,
        // because a new match may begin at the dot or at the minus sign.
        RegexPattern tokenPattern = new RegexPattern("([MmZzLlHhVvCcSsQqTtAa])|(-?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?)");
        ArrayList args = new ArrayList<>();
        MatchSequence matches = RegexPattern.findAll(tokenPattern, pathData);
        SequenceIterator matchIterator = new SequenceIterator(matches);
        int commandIndex = 0;
        char command = '\0';
        // First pass: numbers are gathered under the most recent command letter, turning the flat
        // token stream into a list of PathCommand objects, each holding one letter and all of its
        // numbers in order.
        while (matchIterator.hasNext()) {
            RegexMatch match = (RegexMatch) matchIterator.next();
            String commandText = (String) ((GroupValues) match.groupValues()).get(1);
            String numberText = (String) ((GroupValues) match.groupValues()).get(2);
            // The group that is non-empty tells whether this token was a command letter or a
            // number.
            if (commandText.length() > 0) {
                if (command != '\0') {
                    // A new letter closes the previous command with the numbers gathered since it,
                    // and the argument buffer is cleared for the new letter.
                    commands.add(new PathCommand(command, CollectionUtils.toFloatArray(args)));
                    args.clear();
                }
                command = commandText.charAt(0);
                continue;
            }
            if (numberText.length() > 0) {
                // A number text that NumberParser rejects is skipped, so later numbers of the same
                // command move up one position in the argument array.
                Number number = NumberParser.parseNumber(numberText);
                if (number != null) {
                    args.add(Float.valueOf(number.floatValue()));
                }
            }
        }
        // The last command has no following letter to close it, so it is flushed here after the
        // token loop ends.
        if (command != '\0') {
            commands.add(new PathCommand(command, CollectionUtils.toFloatArray(args)));
        }
        // emptyResult is the shared empty list. It is returned when no command was found, and the
        // arc code below also uses it to mean 'draw nothing'.
        boolean empty = commands.isEmpty();
        List emptyResult = EmptyValues.LIST;
        if (!empty) {
            // Second pass state: the pen (currentX, currentY), the start of the current sub-path
            // (startX, startY) for Z, and the last control point (controlX, controlY), which S and
            // T reflect. These variables are also reused as scratch for H, V and arc end points,
            // and every branch leaves control equal to the pen unless it drew a curve.
            ArrayList subPaths = new ArrayList<>();
            SubPath current = new SubPath();
            int commandCount = commands.size();
            float startX = 0.0F;
            float startY = 0.0F;
            float controlX = 0.0F;
            float controlY = 0.0F;
            float currentX = 0.0F;
            float currentY = 0.0F;
            // Pen, start and control all begin at the origin, so a path that opens with a relative
            // command such as 'm 5 5' is measured from (0, 0).
            while (commandIndex < commandCount) {
                Object o = commands.get(commandIndex);
                commandIndex++;
                PathCommand pathCommand = (PathCommand) o;
                char letter = pathCommand.command;
                // Upper case selects the command; lower case only switches to relative
                // coordinates, which are added to the pen position as it stood before this
                // repetition.
                char upper = Character.toUpperCase(letter);
                boolean relative = Character.isLowerCase(letter);
                float[] values = pathCommand.args;
                int argIndex = 0;
                int stride;
                // Each pass draws one repetition of the command. The loop repeats while another
                // whole set of arguments remains after argIndex, so 'L 1 2 3 4' draws two lines
                // while 'L 1 2 3' draws one and ignores the lone 3. 'H 1 2 3' draws three
                // horizontal lines because H takes one number.
                do {
                    List segments = current.segments;
                    List points = current.points;
                    // Dispatch on the letter through nested tests. The regex admits only the
                    // twenty supported letters, so every command reaches one of the branches
                    // below.
                    if (upper != 'A') {
                        if (upper != 'C') {
                            if (upper != 'H') {
                                if (upper != 'Q') {
                                    if (upper != 'V') {
                                        if (upper != 'Z') {
                                            if (upper != 'L') {
                                                if (upper != 'M') {
                                                    if (upper != 'S') {
                                                        int next;
                                                        // T, the smooth quadratic, needs two numbers; fewer
                                                        // remaining ends the command. Its control point is
                                                        // the previous control reflected through the pen:
                                                        // with pen (10, 0) and last control (5, 5) the new
                                                        // control is (15, -5). After L, H, V, M, Z or A the
                                                        // control already equals the pen, so the reflection
                                                        // is the pen itself and the curve comes out
                                                        // straight.
                                                        if (upper != 'T' || (next = argIndex + 1) >= values.length) {
                                                            break;
                                                        }
                                                        // smooth quadratic: reflect the previous control point
                                                        controlX = 2.0F * currentX - controlX;
                                                        controlY = 2.0F * currentY - controlY;
                                                        float x = values[argIndex];
                                                        if (relative) {
                                                            x = currentX + x;
                                                        }
                                                        float y = values[next];
                                                        if (relative) {
                                                            y = currentY + y;
                                                        }
                                                        // The three corners are pen, control and end, each
                                                        // mapped into shape space; the sample points below
                                                        // stay in path coordinates.
                                                        PointF[] corners = new PointF[3];
                                                        argIndex += 2;
                                                        // This constructor form is used for every
                                                        // three-point (quadratic) curve, from both Q and T;
                                                        // cubic curves use CurveShape(context, 1, 0) with
                                                        // four corners.
                                                        CurveShape curve = new CurveShape(context, 2, (byte) 1);
                                                        corners[0] = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                                                        corners[1] = toShapePoint(matrix, originX, scale, originY, controlX, controlY);
                                                        corners[2] = toShapePoint(matrix, originX, scale, originY, x, y);
                                                        curve.setPoints(corners);
                                                        applyStyle(curve, style);
                                                        segments.add(curve);
                                                        // Quadratic Bézier sampling with weights (1−t)²,
                                                        // 2t(1−t) and t². At t = 0.33 these are about 0.449,
                                                        // 0.442 and 0.109, which sum to 1, so the sample is
                                                        // a weighted average of pen, control and end point.
                                                        for (Number number : (List<Number>) ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                                            float t = number.floatValue();
                                                            float inverse = 1.0F - t;
                                                            float weight0 = inverse * inverse;
                                                            float weight1 = inverse * 2.0F * t;
                                                            float weight2 = t * t;
                                                            points.add(new PointF(weight2 * x + (weight1 * controlX + weight0 * currentX),
                                                                    weight2 * y + (weight1 * controlY + weight0 * currentY)));
                                                        }
                                                        // The end point closes this command's samples. The
                                                        // start point is not repeated because the previous
                                                        // command or the M already added it.
                                                        points.add(new PointF(x, y));
                                                        // The pen moves to the end while the control point
                                                        // stays, so a following T or S reflects this curve's
                                                        // control.
                                                        currentX = x;
                                                        currentY = y;
                                                    } else {
                                                        // S needs four numbers: the second control point and
                                                        // the end point. Its first control point is the
                                                        // previous second control reflected through the pen,
                                                        // computed before controlX and controlY are
                                                        // overwritten; after a non-curve command this
                                                        // reflection equals the pen.
                                                        int last = argIndex + 3;
                                                        if (last >= values.length) {
                                                            break;
                                                        }
                                                        // smooth cubic: reflect the previous control point
                                                        float reflectedX = 2.0F * currentX - controlX;
                                                        float reflectedY = 2.0F * currentY - controlY;
                                                        // Relative S coordinates use the pen from before
                                                        // this repetition, so both the control and the end
                                                        // point are offsets from the same origin.
                                                        controlX = values[argIndex];
                                                        if (relative) {
                                                            controlX = currentX + controlX;
                                                        }
                                                        controlY = values[argIndex + 1];
                                                        if (relative) {
                                                            controlY = currentY + controlY;
                                                        }
                                                        float x = values[argIndex + 2];
                                                        if (relative) {
                                                            x = currentX + x;
                                                        }
                                                        float y = values[last];
                                                        if (relative) {
                                                            y = currentY + y;
                                                        }
                                                        argIndex += 4;
                                                        // Cubic form with four corners: pen, reflected
                                                        // control, new control and end point.
                                                        CurveShape curve = new CurveShape(context, 1, (byte) 0);
                                                        PointF[] corners = new PointF[4];
                                                        corners[0] = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                                                        corners[1] = toShapePoint(matrix, originX, scale, originY, reflectedX, reflectedY);
                                                        corners[2] = toShapePoint(matrix, originX, scale, originY, controlX, controlY);
                                                        corners[3] = toShapePoint(matrix, originX, scale, originY, x, y);
                                                        curve.setPoints(corners);
                                                        applyStyle(curve, style);
                                                        segments.add(curve);
                                                        // Cubic Bézier sampling with weights (1−t)³,
                                                        // 3t(1−t)², 3t²(1−t) and t³. At t = 0.33 these are
                                                        // about 0.301, 0.444, 0.219 and 0.036, summing to 1.
                                                        for (Number number : (List<Number>) ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                                            float t = number.floatValue();
                                                            float inverse = 1.0F - t;
                                                            float weight0 = inverse * inverse * inverse;
                                                            float factor = inverse * 3.0F;
                                                            float weight1 = inverse * factor * t;
                                                            float weight2 = factor * t * t;
                                                            float weight3 = t * t * t;
                                                            points.add(new PointF(weight3 * x
                                                                    + (weight2 * controlX + (weight1 * reflectedX + weight0 * currentX)),
                                                                    weight3 * y + (weight2 * controlY + (weight1 * reflectedY + weight0 * currentY))));
                                                        }
                                                        points.add(new PointF(x, y));
                                                        currentX = x;
                                                        currentY = y;
                                                    }
                                                } else {
                                                    // M needs a pair of numbers; a lone trailing number
                                                    // ends the command without moving the pen.
                                                    int next = argIndex + 1;
                                                    if (next >= values.length) {
                                                        break;
                                                    }
                                                    // A move starts a new sub-path only when the current
                                                    // one already has segments. After consecutive moves
                                                    // such as 'M 0 0 M 5 5' the same sub-path is reused,
                                                    // but each move point is still appended to its
                                                    // outline points.
                                                    if (!segments.isEmpty()) {
                                                        subPaths.add(current);
                                                        current = new SubPath();
                                                    }
                                                    // Relative m is measured from the pen, so after a Z
                                                    // it is measured from the previous start point.
                                                    startX = values[argIndex];
                                                    if (relative) {
                                                        startX = currentX + startX;
                                                    }
                                                    startY = values[next];
                                                    if (relative) {
                                                        startY = currentY + startY;
                                                    }
                                                    // The move point itself is recorded only as an
                                                    // outline point; no shape is drawn for the move.
                                                    argIndex += 2;
                                                    PointF startPoint = new PointF(startX, startY);
                                                    List subPathPoints = current.points;
                                                    subPathPoints.add(startPoint);
                                                    // further pairs are implicit line-to commands; controlY holds the current y here
                                                    controlY = startY;
                                                    currentX = startX;
                                                    // Extra pairs after a move are drawn as lines. For
                                                    // 'm 1 1 2 0' the pen moves to (1, 1), then lines to
                                                    // (3, 1), since each relative pair is offset from
                                                    // the pen as it advances.
                                                    while (true) {
                                                        int pairEnd = argIndex + 1;
                                                        if (pairEnd >= values.length) {
                                                            break;
                                                        }
                                                        float x = values[argIndex];
                                                        if (relative) {
                                                            x += currentX;
                                                        }
                                                        float y = values[pairEnd];
                                                        if (relative) {
                                                            y += controlY;
                                                        }
                                                        PointF[] ends = new PointF[2];
                                                        argIndex += 2;
                                                        PathShape line = new PathShape(context, 0);
                                                        // The line's start is taken from the pen before
                                                        // controlY is overwritten with the new y, which is
                                                        // why the assignment comes right after this call.
                                                        PointF from = toShapePoint(matrix, originX, scale, originY, currentX, controlY);
                                                        controlY = y;
                                                        ends[0] = from;
                                                        currentX = x;
                                                        ends[1] = toShapePoint(matrix, originX, scale, originY, currentX, controlY);
                                                        line.setPoints(ends);
                                                        applyStyle(line, style);
                                                        current.segments.add(line);
                                                        subPathPoints.add(new PointF(currentX, controlY));
                                                    }
                                                    // Pen and control both end at the last point of the
                                                    // move and its implicit lines, so a following S or T
                                                    // reflects nothing.
                                                    currentY = controlY;
                                                    controlX = currentX;
                                                }
                                            } else {
                                                // L needs a pair; a lone trailing number is ignored.
                                                int next = argIndex + 1;
                                                if (next >= values.length) {
                                                    break;
                                                }
                                                float x = values[argIndex];
                                                if (relative) {
                                                    x = currentX + x;
                                                }
                                                float y = values[next];
                                                if (relative) {
                                                    y = currentY + y;
                                                }
                                                argIndex += 2;
                                                PathShape line = new PathShape(context, 0);
                                                PointF[] ends = new PointF[2];
                                                ends[0] = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                                                ends[1] = toShapePoint(matrix, originX, scale, originY, x, y);
                                                line.setPoints(ends);
                                                applyStyle(line, style);
                                                segments.add(line);
                                                points.add(new PointF(x, y));
                                                currentX = x;
                                                currentY = y;
                                                // Control is set to the pen so a following S or T
                                                // starts from a straight tangent.
                                                controlX = currentX;
                                                controlY = currentY;
                                            }
                                        } else {
                                            // Z marks the current sub-path closed and, when it
                                            // drew anything, files it and starts a fresh one. A Z
                                            // with no segments only sets the flag on the sub-path
                                            // still being built, which the next commands then
                                            // extend.
                                            current.closed = true;
                                            if (!segments.isEmpty()) {
                                                subPaths.add(current);
                                                current = new SubPath();
                                            }
                                            // The pen and control return to the last move point,
                                            // so a relative command after Z is measured from
                                            // there.
                                            controlX = startX;
                                            controlY = startY;
                                            currentX = controlX;
                                            currentY = controlY;
                                        }
                                    } else {
                                        // V takes one number; controlY is used as the new y, and x
                                        // stays where it was.
                                        if (argIndex >= values.length) {
                                            break;
                                        }
                                        controlY = values[argIndex];
                                        if (relative) {
                                            controlY = currentY + controlY;
                                        }
                                        argIndex++;
                                        PathShape line = new PathShape(context, 0);
                                        PointF[] ends = new PointF[2];
                                        ends[0] = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                                        ends[1] = toShapePoint(matrix, originX, scale, originY, currentX, controlY);
                                        line.setPoints(ends);
                                        applyStyle(line, style);
                                        segments.add(line);
                                        points.add(new PointF(currentX, controlY));
                                        // The pen's x is unchanged by a vertical line; the two
                                        // assignments only bring control back in line with the
                                        // pen.
                                        controlX = currentX;
                                        currentX = controlX;
                                        currentY = controlY;
                                    }
                                } else {
                                    // Q needs four numbers: the control point and the end point,
                                    // both offset from the pen when relative.
                                    int last = argIndex + 3;
                                    if (last >= values.length) {
                                        break;
                                    }
                                    // Unlike T, Q leaves its control in controlX and controlY, so
                                    // a following T reflects it.
                                    controlX = values[argIndex];
                                    if (relative) {
                                        controlX += currentX;
                                    }
                                    controlY = values[argIndex + 1];
                                    if (relative) {
                                        controlY += currentY;
                                    }
                                    float x = values[argIndex + 2];
                                    if (relative) {
                                        x += currentX;
                                    }
                                    float y = values[last];
                                    if (relative) {
                                        y += currentY;
                                    }
                                    argIndex += 4;
                                    CurveShape curve = new CurveShape(context, 2, (byte) 1);
                                    PointF[] corners = new PointF[3];
                                    corners[0] = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                                    corners[1] = toShapePoint(matrix, originX, scale, originY, controlX, controlY);
                                    corners[2] = toShapePoint(matrix, originX, scale, originY, x, y);
                                    curve.setPoints(corners);
                                    applyStyle(curve, style);
                                    segments.add(curve);
                                    for (Number number : (List<Number>) ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                        float t = number.floatValue();
                                        float inverse = 1.0F - t;
                                        float weight0 = inverse * inverse;
                                        float weight1 = inverse * 2.0F * t;
                                        float weight2 = t * t;
                                        points.add(new PointF(weight2 * x + (weight1 * controlX + weight0 * currentX),
                                                weight2 * y + (weight1 * controlY + weight0 * currentY)));
                                    }
                                    points.add(new PointF(x, y));
                                    currentY = y;
                                    currentX = x;
                                }
                            } else {
                                // H takes one number; controlX is used as the new x, and y stays
                                // where it was.
                                if (argIndex >= values.length) {
                                    break;
                                }
                                controlX = values[argIndex];
                                if (relative) {
                                    controlX = currentX + controlX;
                                }
                                PointF[] ends = new PointF[2];
                                PathShape line = new PathShape(context, 0);
                                PointF from = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                                argIndex++;
                                ends[0] = from;
                                ends[1] = toShapePoint(matrix, originX, scale, originY, controlX, currentY);
                                line.setPoints(ends);
                                applyStyle(line, style);
                                segments.add(line);
                                points.add(new PointF(controlX, currentY));
                                // The control is brought back in line with the new pen so S and T
                                // after H reflect nothing.
                                controlY = currentY;
                                currentX = controlX;
                            }
                        } else {
                            // C needs six numbers: two control points and the end point, all
                            // offset from the same pen when relative.
                            int last = argIndex + 5;
                            if (last >= values.length) {
                                break;
                            }
                            float control1X = values[argIndex];
                            if (relative) {
                                control1X = currentX + control1X;
                            }
                            float control1Y = values[argIndex + 1];
                            if (relative) {
                                control1Y += currentY;
                            }
                            // Only the second control point is kept in controlX and controlY,
                            // which is the one a following S reflects.
                            controlX = values[argIndex + 2];
                            if (relative) {
                                controlX = currentX + controlX;
                            }
                            controlY = values[argIndex + 3];
                            if (relative) {
                                controlY += currentY;
                            }
                            float x = values[argIndex + 4];
                            if (relative) {
                                x = currentX + x;
                            }
                            float y = values[last];
                            if (relative) {
                                y += currentY;
                            }
                            PointF[] corners = new PointF[4];
                            argIndex += 6;
                            CurveShape curve = new CurveShape(context, 1, (byte) 0);
                            corners[0] = toShapePoint(matrix, originX, scale, originY, currentX, currentY);
                            corners[1] = toShapePoint(matrix, originX, scale, originY, control1X, control1Y);
                            corners[2] = toShapePoint(matrix, originX, scale, originY, controlX, controlY);
                            corners[3] = toShapePoint(matrix, originX, scale, originY, x, y);
                            curve.setPoints(corners);
                            applyStyle(curve, style);
                            segments.add(curve);
                            for (Number number : (List<Number>) ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                float t = number.floatValue();
                                float inverse = 1.0F - t;
                                float weight0 = inverse * inverse * inverse;
                                float factor = inverse * 3.0F;
                                float weight1 = inverse * factor * t;
                                float weight2 = factor * t * t;
                                float weight3 = t * t * t;
                                points.add(new PointF(weight3 * x + (weight2 * controlX + (weight1 * control1X + weight0 * currentX)),
                                        weight3 * y + (weight2 * controlY + (weight1 * control1Y + weight0 * currentY))));
                            }
                            points.add(new PointF(x, y));
                            currentY = y;
                            currentX = x;
                        }
                    } else {
                        // A needs seven numbers: radii, rotation in degrees, large-arc flag, sweep
                        // flag and end point.
                        int last = argIndex + 6;
                        if (last >= values.length) {
                            break;
                        }
                        // Negative radii are treated as their absolute values.
                        float radiusX = Math.abs(values[argIndex]);
                        float radiusY = Math.abs(values[argIndex + 1]);
                        float rotationDegrees = values[argIndex + 2];
                        // A flag is 1 for any non-zero number and 0 for zero. Flags must arrive as
                        // separate numbers: the compact form '01' is read as the single number 1,
                        // consuming one argument instead of two.
                        int largeArc = (values[argIndex + 3] == 0.0F ? 1 : 0) ^ 1;
                        int sweepOff;
                        if (values[argIndex + 4] == 0.0F) {
                            sweepOff = 1;
                        } else {
                            sweepOff = 0;
                        }
                        int sweep = sweepOff ^ 1;
                        // controlX and controlY hold the arc's end point, offset from the pen when
                        // relative; they are later left as the control point too, so S and T after
                        // an arc reflect nothing.
                        controlX = values[argIndex + 5];
                        if (relative) {
                            controlX = currentX + controlX;
                        }
                        controlY = values[last];
                        if (relative) {
                            controlY = currentY + controlY;
                        }
                        argIndex += 7;
                        // the arc is approximated by cubic curves of at most a quarter turn each
                        List curves;
                        // An arc whose end equals its start draws nothing and adds only the end
                        // point; a zero radius draws a straight line instead, written as a
                        // degenerate cubic in the last branch.
                        if (currentX == controlX && currentY == controlY) {
                            curves = emptyResult;
                        } else if (radiusX != 0.0F && radiusY != 0.0F) {
                            // Converts the endpoint form into a centre form. The half-chord from
                            // end to start is rotated by the negative of the rotation angle,
                            // giving (x1, y1) in the ellipse's own axes.
                            double phi = Math.toRadians(rotationDegrees);
                            double cosPhi = Math.cos(phi);
                            double sinPhi = Math.sin(phi);
                            double halfDx = (currentX - controlX) / 2.0;
                            double halfDy = (currentY - controlY) / 2.0;
                            double x1 = sinPhi * halfDy + cosPhi * halfDx;
                            double y1 = cosPhi * halfDy + -sinPhi * halfDx;
                            double rx = Math.abs(radiusX);
                            double ry = Math.abs(radiusY);
                            double x1Squared = x1 * x1;
                            double y1Squared = y1 * y1;
                            // lambda above 1 means the radii are too small to span the two points,
                            // so both are scaled up by sqrt(lambda). Radii 1 and 1 between (0, 0)
                            // and (4, 0) give x1 = −2, y1 = 0, lambda = 4, so both radii become 2.
                            double lambda = y1Squared / (ry * ry) + x1Squared / (rx * rx);
                            if (lambda > 1.0) {
                                double root = Math.sqrt(lambda);
                                rx *= root;
                                ry *= root;
                            }
                            double rxSquared = rx * rx;
                            double rySquared = ry * ry;
                            double rxY1 = rxSquared * y1Squared;
                            double ryX1 = rySquared * x1Squared;
                            // The centre coefficient is the square root of (rx²ry² − rx²y1² −
                            // ry²x1²) divided by (rx²y1² + ry²x1²). After scaling the numerator is
                            // about zero and can round slightly negative, hence the absolute
                            // value; a zero denominator gives 0, putting the centre on the chord's
                            // midpoint.
                            double numerator = rxSquared * rySquared - rxY1 - ryX1;
                            double denominator = rxY1 + ryX1;
                            double coefficient;
                            if (denominator == 0.0) {
                                coefficient = 0.0;
                            } else {
                                coefficient = Math.sqrt(Math.abs(numerator / denominator));
                            }
                            // There are two possible centres; the sign flips when the large-arc
                            // flag equals the sweep flag, which selects the other one.
                            if (largeArc == sweep) {
                                coefficient = -coefficient;
                            }
                            // Centre in the ellipse's own axes; in the 4-wide example above the
                            // coefficient is 0, so it is (0, 0) there.
                            double centerXPrime = coefficient * rx * y1 / ry;
                            double centerYPrime = -coefficient * ry * x1 / rx;
                            // The centre is rotated back by the rotation angle and moved to the
                            // chord midpoint, giving (2, 0) in the example.
                            double centerX = (currentX + controlX) / 2.0 + (cosPhi * centerXPrime - sinPhi * centerYPrime);
                            double centerY = (currentY + controlY) / 2.0 + (cosPhi * centerYPrime + sinPhi * centerXPrime);
                            double ux = (x1 - centerXPrime) / rx;
                            double uy = (y1 - centerYPrime) / ry;
                            // theta is the start angle on the unit ellipse and delta the signed
                            // sweep to the end. For the semicircle from (0, 0) to (4, 0) with
                            // radius 2, the start vector is (−1, 0), so theta = π, and the end
                            // vector is (1, 0), so delta = π.
                            double theta = angleBetween(1.0, 0.0, ux, uy);
                            double delta = angleBetween(ux, uy, (-x1 - centerXPrime) / rx, (-y1 - centerYPrime) / ry);
                            // Sweep flag 0 forces a negative delta and flag 1 a positive one, by
                            // removing or adding a full turn of 2π when the sign disagrees.
                            if (sweepOff != 0 && delta > 0.0) {
                                delta -= 6.283185307179586;
                            }
                            if (sweepOff == 0 && delta < 0.0) {
                                delta += 6.283185307179586;
                            }
                            // The arc is cut into pieces of at most π/2: a sweep of π gives 2
                            // pieces, 3 radians gives ceil(1.91) = 2, and a near-full turn gives
                            // 4. At least one piece is made even for a tiny sweep.
                            int segmentCount = Math.max(1, (int) Math.ceil(Math.abs(delta) / 1.5707963267948966));
                            ArrayList arcCurves = new ArrayList<>();
                            double segmentAngle = delta / segmentCount;
                            int segment = 0;
                            double fromX = currentX;
                            double fromY = currentY;
                            while (segment < segmentCount) {
                                // Control handle length per unit radius, (4/3)·tan(piece angle /
                                // 4). For a quarter turn this is about 0.552, the usual value for
                                // approximating a circle quadrant with one cubic.
                                double handle = Math.tan(segmentAngle / 4.0) * 1.3333333333333333;
                                double cosStart = Math.cos(theta);
                                double sinStart = Math.sin(theta);
                                theta += segmentAngle;
                                double cosEnd = Math.cos(theta);
                                double sinEnd = Math.sin(theta);
                                // Each control point sits on the tangent at a piece's start or
                                // end, scaled by the handle, then stretched by the radii, rotated
                                // by the rotation angle and moved to the centre.
                                double startU = cosStart - handle * sinStart;
                                double startV = cosStart * handle + sinStart;
                                double control1X = cosPhi * startU * rx - sinPhi * startV * ry + centerX;
                                double control1Y = startV * cosPhi * ry + sinPhi * startU * rx + centerY;
                                double endU = handle * sinEnd + cosEnd;
                                double endV = sinEnd - handle * cosEnd;
                                double control2X = cosPhi * endU * rx - sinPhi * endV * ry + centerX;
                                double control2Y = endV * cosPhi * ry + endU * sinPhi * rx + centerY;
                                double toY;
                                double toX;
                                // The last piece ends exactly at the requested end point, so
                                // rounding in the trigonometry cannot leave a gap before the next
                                // command.
                                if (segment == segmentCount - 1) {
                                    toY = controlY;
                                    toX = controlX;
                                } else {
                                    toX = cosPhi * cosEnd * rx - sinPhi * sinEnd * ry + centerX;
                                    toY = sinEnd * cosPhi * ry + sinPhi * cosEnd * rx + centerY;
                                }
                                arcCurves.add(new float[]{(float) fromX, (float) fromY, (float) control1X, (float) control1Y,
                                        (float) control2X, (float) control2Y, (float) toX, (float) toY});
                                segment++;
                                // Each piece starts where the previous ended, so the pieces form
                                // one continuous chain.
                                fromY = toY;
                                fromX = toX;
                            }
                            curves = arcCurves;
                        } else {
                            // Zero radius: a straight line from pen to end, written as a cubic
                            // whose two controls sit on its own ends so it can share the code
                            // below.
                            curves = MiscUtils.listOf(new float[]{currentX, currentY, currentX, currentY, controlX, controlY, controlX, controlY});
                        }
                        // Every cubic piece becomes its own four-corner shape in this sub-path; an
                        // arc with two pieces adds two segments.
                        Iterator iterator = curves.iterator();
                        while (iterator.hasNext()) {
                            PointF[] corners = new PointF[4];
                            float[] curvePoints = (float[]) iterator.next();
                            CurveShape curve = new CurveShape(context, 1, (byte) 0);
                            corners[0] = toShapePoint(matrix, originX, scale, originY, curvePoints[0], curvePoints[1]);
                            corners[1] = toShapePoint(matrix, originX, scale, originY, curvePoints[2], curvePoints[3]);
                            PointF control2 = toShapePoint(matrix, originX, scale, originY, curvePoints[4], curvePoints[5]);
                            float endX = curvePoints[6];
                            float endY = curvePoints[7];
                            corners[2] = control2;
                            corners[3] = toShapePoint(matrix, originX, scale, originY, endX, endY);
                            curve.setPoints(corners);
                            applyStyle(curve, style);
                            segments.add(curve);
                        }
                        // The same pieces are sampled at t = 0.33 and 0.67 for the outline points,
                        // in path coordinates like every other command.
                        for (float[] curvePoints : (List<float[]>) curves) {
                            for (Number number : (List<Number>) ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                float t = number.floatValue();
                                float inverse = 1.0F - t;
                                float weight0 = inverse * inverse * inverse;
                                float factor = inverse * 3.0F;
                                float weight1 = inverse * factor * t;
                                float weight2 = factor * t * t;
                                float weight3 = t * t * t;
                                float sampleX = curvePoints[6] * weight3
                                        + (curvePoints[4] * weight2 + (curvePoints[2] * weight1 + curvePoints[0] * weight0));
                                float sampleY = weight3 * curvePoints[7]
                                        + (weight2 * curvePoints[5] + (weight1 * curvePoints[3] + weight0 * curvePoints[1]));
                                points.add(new PointF(sampleX, sampleY));
                            }
                        }
                        // The exact end point is appended once after all pieces; the intermediate
                        // piece ends are represented only by the samples.
                        points.add(new PointF(controlX, controlY));
                        currentY = controlY;
                        currentX = controlX;
                    }
                    // M consumes all its pairs in its own inner loop and Z takes no arguments, so
                    // both leave the repeat loop here.
                    if (upper == 'M' || upper == 'Z') {
                        break;
                    }
                    // number of arguments one repetition of the command consumes
                    switch (Character.toUpperCase(letter)) {
                        case 'A':
                            stride = 7;
                            break;
                        case 'C':
                            stride = 6;
                            break;
                        case 'H':
                        case 'V':
                            stride = 1;
                            break;
                        case 'Q':
                        case 'S':
                            stride = 4;
                            break;
                        case 'L':
                        case 'M':
                        case 'T':
                            stride = 2;
                            break;
                        // Z lands on this default; like M it has already left the loop above, so a
                        // zero stride never causes a repeat.
                        default:
                            stride = 0;
                            break;
                    }
                } while (stride <= 0 || argIndex + stride <= values.length);
            }
            // The last sub-path is filed only if it drew something; a trailing bare move or Z adds
            // nothing.
            if (!current.segments.isEmpty()) {
                subPaths.add(current);
                new SubPath();
            }
            // Each sub-path is turned into a single shape, kept in the same order as subPaths so
            // indices line up with the areas list below.
            if (!subPaths.isEmpty()) {
                ArrayList shapes = new ArrayList<>(IterableUtils.collectionSizeOrDefault(subPaths, 10));
                int subPathCount = subPaths.size();
                int index = 0;
                while (index < subPathCount) {
                    Object o = subPaths.get(index);
                    index++;
                    SubPath subPath = (SubPath) o;
                    List segments = subPath.segments;
                    boolean closed = subPath.closed;
                    if (segments.isEmpty()) {
                        Logger2.warn("Cannot join an empty segment list");
                        return null;
                    }
                    // Segments are opened before joining so none is closed on its own; only the
                    // joined shape takes the sub-path's closed flag.
                    Iterator iterator = segments.iterator();
                    while (iterator.hasNext()) {
                        ((PathItem) iterator.next()).closed = false;
                    }
                    PathItem shape;
                    if (segments.size() == 1) {
                        ((PathItem) segments.get(0)).closed = closed;
                        shape = (PathItem) segments.get(0);
                    } else {
                        // More than one segment is joined through joinRange, which splits the list
                        // in halves; the path is then rebuilt so it reflects the closed flag set
                        // after the join.
                        shape = joinRange(0, segments.size(), segments);
                        shape.closed = closed;
                        shape.updatePath(shape.path, true, shape.curved);
                    }
                    shapes.add(shape);
                }
                // twice the signed area of every sub-path outline
                ArrayList areas = new ArrayList<>(IterableUtils.collectionSizeOrDefault(subPaths, 10));
                int areaCount = subPaths.size();
                int areaIndex = 0;
                while (areaIndex < areaCount) {
                    Object o = subPaths.get(areaIndex);
                    areaIndex++;
                    List points = ((SubPath) o).points;
                    float area;
                    // Fewer than three points enclose no area, so such a sub-path gets 0 and can
                    // only be chosen as the outer shape when every candidate has area 0.
                    if (points.size() < 3) {
                        area = 0.0F;
                    } else {
                        int pointCount = points.size();
                        area = 0.0F;
                        int nextIndex;
                        // Shoelace sum over consecutive points, wrapping the last to the first.
                        // The square (0,0), (2,0), (2,2), (0,2) gives 0 + 4 + 4 + 0 = 8, twice its
                        // area of 4. The sign depends on the winding direction, which is why only
                        // absolute values are compared later.
                        for (int pointIndex = 0; pointIndex < pointCount; pointIndex = nextIndex) {
                            nextIndex = pointIndex + 1;
                            int wrapped = nextIndex % pointCount;
                            area += ((PointF) points.get(pointIndex)).x * ((PointF) points.get(wrapped)).y
                                    - ((PointF) points.get(wrapped)).x * ((PointF) points.get(pointIndex)).y;
                        }
                    }
                    areas.add(Float.valueOf(area));
                }
                // indices of sub-paths whose points do not repeat an earlier sub-path
                ArrayList uniqueIndices = new ArrayList<>();
                int candidateCount = subPaths.size();
                // A candidate is kept unless it repeats a sub-path already kept, so the first of
                // several identical sub-paths survives.
                nextSubPath:
                for (int candidate = 0; candidate < candidateCount; candidate++) {
                    if (!uniqueIndices.isEmpty()) {
                        int uniqueCount = uniqueIndices.size();
                        int uniquePosition = 0;
                        nextUnique:
                        while (uniquePosition < uniqueCount) {
                            Object o = uniqueIndices.get(uniquePosition);
                            uniquePosition++;
                            int uniqueIndex = ((Number) o).intValue();
                            List points = ((SubPath) subPaths.get(candidate)).points;
                            List otherPoints = ((SubPath) subPaths.get(uniqueIndex)).points;
                            // Sub-paths match only with the same number of points and exactly
                            // equal coordinates in the same order. The same outline drawn from a
                            // different starting point or in reverse counts as different.
                            if (points.size() == otherPoints.size()) {
                                NumberProgression range = new NumberRange(0, points.size() - 1, 1);
                                if (range instanceof Collection && ((Collection) range).isEmpty()) {
                                    continue nextSubPath;
                                }
                                Iterator iterator = range.iterator();
                                while (((ProgressionIterator) iterator).hasNextValue) {
                                    int pointIndex = ((PrimitiveIntIterator) iterator).nextInt();
                                    if (((PointF) points.get(pointIndex)).x != ((PointF) otherPoints.get(pointIndex)).x
                                            || ((PointF) points.get(pointIndex)).y != ((PointF) otherPoints.get(pointIndex)).y) {
                                        continue nextUnique;
                                    }
                                }
                                // Every point matched, so the candidate is a duplicate and is
                                // skipped without comparing it to the remaining kept sub-paths.
                                continue nextSubPath;
                            }
                        }
                    }
                    uniqueIndices.add(Integer.valueOf(candidate));
                }
                // The outer shape is the kept sub-path with the largest absolute area. Only a
                // strictly larger area replaces the current pick, so ties go to the earliest
                // sub-path.
                if (!uniqueIndices.isEmpty()) {
                    Iterator iterator = uniqueIndices.iterator();
                    Object largest;
                    if (!iterator.hasNext()) {
                        largest = null;
                    } else {
                        largest = iterator.next();
                        if (iterator.hasNext()) {
                            float largestArea = Math.abs(((Number) areas.get(((Number) largest).intValue())).floatValue());
                            do {
                                Object candidate = iterator.next();
                                float area = Math.abs(((Number) areas.get(((Number) candidate).intValue())).floatValue());
                                if (Float.compare(largestArea, area) < 0) {
                                    largest = candidate;
                                    largestArea = area;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    int largestIndex = ((Number) largest).intValue();
                    PathItem largestShape = (PathItem) shapes.get(largestIndex);
                    // The outer shape takes the style's fill rule, and every other kept sub-path
                    // becomes its child, so a successful call returns a one-element list.
                    // Duplicate sub-paths are dropped and never drawn.
                    largestShape.fillType = style.fillType;
                    int uniqueCount = uniqueIndices.size();
                    int position = 0;
                    while (position < uniqueCount) {
                        Object o = uniqueIndices.get(position);
                        position++;
                        int shapeIndex = ((Number) o).intValue();
                        if (shapeIndex != largestIndex) {
                            largestShape.addChild((PathItem) shapes.get(shapeIndex));
                        }
                    }
                    return MiscUtils.listOf(largestShape);
                }
            }
        }
        // Reached when there were no commands or no sub-path drew anything.
        return emptyResult;
    }

    /**
     * Maps a point through the matrix and into the shape space given by the origin and scale.
     */
    public static final PointF toShapePoint(Matrix2D matrix, float originX, float scale, float originY, float x, float y) {
        // Applies the affine matrix, x' = a·x + c·y + e and y' = b·x + d·y + f, then subtracts the
        // origin and divides by the scale. With identity, zero origin and scale 24, the point (12,
        // 6) becomes (0.5, 0.25).
        float scaledX = matrix.a * x;
        float mappedX = (matrix.c * y + scaledX + matrix.e - originX) / scale;
        float scaledY = matrix.b * x;
        float mappedY = (matrix.d * y + scaledY + matrix.f - originY) / scale;
        return new PointF(mappedX, mappedY);
    }

    /**
     * Reads one stop element at the parser's current position and appends an (offset, ARGB colour)
     * pair to stops. Declarations in the style attribute take priority over plain attributes of
     * the same name; a missing colour defaults to 'black' and a missing opacity to 1.
     */
    public static void parseGradientStop(XmlPullParser parser, ArrayList stops) {
        HashMap styleMap = new HashMap<>();
        Float finiteOffset = null;
        String styleAttr = parser.getAttributeValue(null, "style");
        if (styleAttr != null) {
            for (String part : (List<String>) Strings.split(styleAttr, new String[]{";"})) {
                // Each declaration is split at its first colon. A key is needed before it, so
                // ':red' with the colon at position 0 is ignored; keys are trimmed and
                // lower-cased, values only trimmed.
                int colon = Strings.indexOf(part, ':', 0, 6);
                if (colon > 0) {
                    String key = Strings.trim(part.substring(0, colon)).toString().toLowerCase(Locale.ROOT);
                    colon++;
                    styleMap.put(key, Strings.trim(part.substring(colon)).toString());
                }
            }
        }
        String colorText = (String) styleMap.get("stop-color");
        if (colorText == null) {
            colorText = parser.getAttributeValue(null, "stop-color");
            if (colorText == null) {
                colorText = "black";
            }
        }
        String opacityText = (String) styleMap.get("stop-opacity");
        if (opacityText == null) {
            opacityText = parser.getAttributeValue(null, "stop-opacity");
        }
        Float parsedOpacity;
        float stopOpacity;
        // Opacity that does not parse counts as fully opaque rather than failing the stop.
        if (opacityText != null && (parsedOpacity = NumberParser.parseNumber(Strings.trim(opacityText).toString())) != null) {
            stopOpacity = Ranges.clampUnit(parsedOpacity);
        } else {
            stopOpacity = 1.0F;
        }
        String offsetAttr = parser.getAttributeValue(null, "offset");
        String offsetText;
        if (offsetAttr != null) {
            offsetText = Strings.trim(offsetAttr).toString();
        } else {
            offsetText = "0";
        }
        Float parsedOffset;
        // '50%' becomes 0.5; a plain number is used as given, so '0.5' and '50%' are equal. A
        // missing offset reads as '0'.
        if (offsetText.endsWith("%")) {
            Float percent = NumberParser.parseNumber(Strings.removeSuffix(offsetText, "%"));
            if (percent != null) {
                parsedOffset = percent / 100.0F;
            } else {
                parsedOffset = null;
            }
        } else {
            parsedOffset = NumberParser.parseNumber(offsetText);
        }
        float defaultOffset = 0.0F;
        float offset;
        if (parsedOffset != null) {
            // Infinite offsets are replaced by 0; NaN also fails the comparison, since NaN
            // compares false, and becomes 0.
            if (Math.abs(parsedOffset.floatValue()) <= Float.MAX_VALUE) {
                finiteOffset = parsedOffset;
            }
            if (finiteOffset != null) {
                offset = Ranges.clampUnit(finiteOffset);
            } else {
                offset = 0.0F;
            }
        } else {
            offset = 0.0F;
        }
        Integer parsedColor = parseColor(colorText);
        int colorInt;
        if (parsedColor != null) {
            colorInt = parsedColor;
        } else {
            // A colour that parseColor rejects falls back to opaque black, 0xFF000000.
            colorInt = -16777216;
        }
        // Stop opacity scales the colour's own alpha: an rgba alpha of 128 with stop-opacity 0.5
        // gives 64, while opaque black with the default opacity stays at 255.
        int alpha = Ranges.clampInt((int) (Color.alpha(colorInt) * stopOpacity), 255);
        // offsets never decrease along the stop list
        ValuePair previous = (ValuePair) CollectionUtils.lastOrNull(stops);
        // The first stop is compared against 0. A stop at 0.3 after one at 0.6 is stored at 0.6,
        // so the offsets fed to createGradient never decrease.
        float previousOffset = previous != null ? ((Number) previous.first).floatValue() : defaultOffset;
        stops.add(new ValuePair(Float.valueOf(Math.max(offset, previousOffset)),
                Integer.valueOf(Color.argb(alpha, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt)))));
    }

    /**
     * Returns 0 for 'none' and 'transparent', −1 (opaque white as ARGB) for 'currentcolor', an
     * ARGB int for rgb() or rgba(), otherwise whatever Color.parseColor accepts, and null when
     * nothing parses. Matching is done on the trimmed, lower-cased text.
     */
    public static Integer parseColor(String value) {
        String color = Strings.trim(value).toString().toLowerCase(Locale.ROOT);
        if (!color.equals("none") && !color.equals("transparent")) {
            if (color.equals("currentcolor")) {
                return -1;
            }
            // rgb() takes three integer components; an optional fourth value is an alpha from 0 to
            // 1, multiplied by 255 and truncated, so rgba(0,0,0,0.5) gets alpha 127. Without it
            // alpha is 255.
            Pattern pattern = Pattern.compile("rgba?\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)(?:\\s*,\\s*([\\d.]+))?\\s*\\)");
            Matcher matcher = pattern.matcher(color);
            RegexMatch match = AppUtils2.findMatch(matcher, 0, color);
            if (match != null) {
                Integer red = IntParser.parseInt((String) ((GroupValues) match.groupValues()).get(1));
                // An integer component that IntParser rejects counts as 0.
                int redValue = red != null ? red.intValue() : 0;
                Integer green = IntParser.parseInt((String) ((GroupValues) match.groupValues()).get(2));
                int greenValue = green != null ? green.intValue() : 0;
                Integer blue = IntParser.parseInt((String) ((GroupValues) match.groupValues()).get(3));
                int blueValue = blue != null ? blue.intValue() : 0;
                Number alpha = NumberParser.parseNumber((String) ((GroupValues) match.groupValues()).get(4));
                return Color.argb(alpha != null ? (int) (alpha.floatValue() * 255.0F) : 255, redValue, greenValue, blueValue);
            }
            try {
                // Any value without a leading '#' gets one prepended before Color.parseColor,
                // which then reads it as hex, so 'ff0000' gives opaque red. A value
                // Color.parseColor rejects makes the method return null.
                return Color.parseColor(!color.startsWith("#") ? "#".concat(color) : color);
            } catch (Exception e) {
                return null;
            }
        }
        return 0;
    }

    /**
     * Strips every letter and '%' before parsing, so '24px' gives 24 and '50%' gives 50; a null
     * value gives null.
     */
    public static final Float parseLength(String value) {
        if (value != null) {
            Pattern pattern = Pattern.compile("[a-zA-Z%]");
            String number = pattern.matcher(value).replaceAll("");
            return NumberParser.parseNumber(number);
        }
        return null;
    }

    /**
     * Prepends '#' when missing and returns null when Color.parseColor rejects the text, so
     * '#FF0000' and 'FF0000' both give opaque red. Unlike parseColor it has no special words and
     * no rgb() form, and the text is not lower-cased.
     */
    public static Integer parseHexColor(String colorStr) {
        String trimmed = Strings.trim(colorStr).toString();
        try {
            return Color.parseColor(!StringUtils.startsWith(trimmed, "#") ? "#".concat(trimmed) : trimmed);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the surrounding text and selection under the EditorInfoCompat extra keys, creating
     * the extras bundle when absent. The text is wrapped in a new SpannableStringBuilder; null
     * text is stored as null rather than skipped, so the key is always present afterwards.
     */
    public static void setSurroundingText(EditorInfo info,
                                          CharSequence text,
                                          int selectionStart,
                                          int selectionEnd) {

        if (info.extras == null) {
            info.extras = new Bundle();
        }
        SpannableStringBuilder surrounding =
            text != null ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            surrounding);
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);

    }

    /**
     * Sets either the fill or the stroke paint of style, chosen by isFill, from one paint value.
     * 'url(#id)' with an optional fallback colour looks up a resolved gradient; any other value is
     * a plain colour read by parseColor.
     */
    public static void applyPaintValue(
        PathStyle style,
        String value,
        boolean isFill,
        LinkedHashMap gradients
    ) {
        String trimmed = Strings.trim(value).toString();
        // Group 1 is the referenced id, stripped of quotes; group 2 is whatever follows the
        // closing parenthesis, which serves as a fallback colour.
        Pattern p = Pattern.compile(
            "^url\\(\\s*['\"]?#([^'\")\\s]+)['\"]?\\s*\\)\\s*(.*)$"
        );
        // color starts at 0, fully transparent, so 'none' or an unresolved url without a fallback
        // clears the paint.
        Integer color = 0;
        Matcher m = p.matcher(trimmed);

        RegexMatch match = AppUtils2.findMatch(m, 0, trimmed);
        GradientDef gradient2 = null;
        Integer solid = null;

        if (match != null) {
            gradient2 = (GradientDef) gradients.get(((GroupValues) match.groupValues()).get(1));

            String fallback = Strings.trim((String) ((GroupValues) match.groupValues()).get(2)).toString();
            resolve:
            {
                if (gradient2 != null) {
                    List stops = gradient2.stops;
                    if (stops.size() >= 2) {
                        // the gradient stays; its first stop, made opaque, is the solid colour
                        solid = ((Number) ((ValuePair) stops.get(0)).second).intValue() | 0xff000000;
                        break resolve;
                    }
                    // A single stop cannot form a gradient, so its colour is used as a plain paint
                    // and the gradient is dropped.
                    if (stops.size() == 1) {
                        solid = (Integer) ((ValuePair) stops.get(0)).second;
                        gradient2 = null;
                        break resolve;
                    }
                }
                // No gradient under that id, or one without stops: the fallback colour is used
                // when given, otherwise color stays 0. An unparseable fallback also leaves 0.
                if (fallback.length() > 0) {
                    solid = parseColor(fallback);
                }
                gradient2 = null;
            }
            if (solid != null) {
                color = solid;
            }
        } else {
            // A plain value other than 'none' that parseColor rejects returns here and leaves the
            // style unchanged, keeping the inherited paint.
            if (!trimmed.equals("none")) {
                color = parseColor(trimmed);
            }
            if (color == null) {
                return;
            }
        }
        // The gradient field is overwritten in both cases, so a plain colour also clears a
        // gradient inherited from a parent group.
        if (isFill) {
            style.fillColor = color;
            style.fillGradient = gradient2;
            return;
        }
        style.strokeColor = color;
        style.strokeGradient = gradient2;
    }

    /**
     * Places the gradient's start and end points in user space, then maps them into the bounds.
     */
    public static void setGradientCoordinates(
        GradientPaint gradient,
        GradientDef def,
        RectF bounds,
        ViewBox geom,
        Matrix2D composite
    ) {
        // start and end are updated in place on the paint and then normalised against the bounds.
        PointF start = gradient.start;
        PointF end   = gradient.end;

        // Radial: start is the centre and end sits one radius to the right of it. Defaults are the
        // view box centre and half of geom.size().
        if (def.isRadial) {
            float cx = getGradientCoordinate(
                def, geom, "cx", geom.width / 2f + geom.minX, true);
            float cy = getGradientCoordinate(
                def, geom, "cy", geom.height / 2f + geom.minY, false);
            start.set(cx, cy);
            end.set(getGradientCoordinate(def, geom, "r", geom.size() / 2f, true) + cx, cy);
        } else {
            // Linear defaults run horizontally across the view box at its top, from (minX, minY)
            // to (minX + width, minY).
            start.set(getGradientCoordinate(def, geom, "x1", geom.minX, true),
                getGradientCoordinate(def, geom, "y1", geom.minY, false));
            end.set(getGradientCoordinate(def, geom, "x2", geom.minX + geom.width, true),
                getGradientCoordinate(def, geom, "y2", geom.minY, false));
        }

        normalizeGradientCoordinate(geom, composite, bounds, start);
        normalizeGradientCoordinate(geom, composite, bounds, end);
        // The paint is refreshed only after both points are in their final bounds-relative form.
        gradient.update();
    }

    /**
     * Reads one user-space coordinate. A percentage is a fraction of the view box width or height
     * added to its minimum, so '50%' on a 100-wide box at minX 10 gives 60; a plain number is
     * returned unchanged; missing or unparseable values give the default.
     */
    public static final float getGradientCoordinate(
        GradientDef def,
        ViewBox geom,
        String name,
        float defaultValue,
        boolean horizontal
    ) {
        String raw = (String) def.attributes.get(name);
        if (raw != null) {
            String value = Strings.trim(raw).toString();
            if (value != null) {
                if (value.endsWith("%")) {
                    Float percent = NumberParser.parseNumber(
                        Strings.removeSuffix(value, "%"));
                    if (percent != null) {
                        float num = percent / 100f;
                        float offset;
                        float span;
                        if (horizontal) {
                            offset = geom.minX;
                            span = geom.width;
                        } else {
                            offset = geom.minY;
                            span = geom.height;
                        }
                        return num * span + offset;
                    }
                } else {
                    Float num = NumberParser.parseNumber(value);
                    if (num != null) return num;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Maps a point through the matrix and expresses it relative to the bounds, 0.5 where the bounds are empty.
     */
    public static final void normalizeGradientCoordinate(
        ViewBox geom,
        Matrix2D composite,
        RectF bounds,
        PointF point
    ) {
        // Once projected, a point at bounds.left maps to 0 and one at bounds.right maps to 1. An
        // empty bounds axis gives 0.5 instead of dividing by zero.
        PointF projected = geom.applyTo(composite, point.x, point.y);
        float nx = (bounds.width()  > 0) ? (projected.x - bounds.left) / bounds.width() : 0.5f;
        float ny = (bounds.height() > 0) ? (projected.y - bounds.top)  / bounds.height() : 0.5f;
        point.set(nx, ny);
    }

    /**
     * Builds a paint of kind 2 for radial and 1 for linear gradients. It copies stop offsets,
     * scales each stop's alpha by fillAlpha/255, and sets start and end as bounding-box fractions;
     * for userSpaceOnUse gradients those fractions are later replaced by setGradientCoordinates.
     */
    public static Gradient createGradient(
        GradientDef def,
        int fillAlpha
    ) {
        boolean isRadial = def.isRadial;
        List stops = def.stops;
        Gradient paint = new Gradient(isRadial ? 2 : 1);

        int stopCount = stops.size();
        float[] offsets = new float[stopCount];
        for (int i = 0; i < stopCount; i++) {
            offsets[i] = ((Number) ((ValuePair) stops.get(i)).first).floatValue();
        }
        paint.stops = offsets;

        // Apply fillAlpha to each color
        int colorCount = stops.size();
        int[] colors = new int[colorCount];
        for (int i = 0; i < colorCount; i++) {
            int rawColor = ((Number) ((ValuePair) stops.get(i)).second).intValue();
            // Integer arithmetic: a stop alpha of 255 with fillAlpha 128 gives 128, and a stop
            // alpha of 100 with fillAlpha 128 gives 50, truncated.
            colors[i] = Color.argb(Color.alpha(rawColor) * fillAlpha / 255, Color.red(rawColor), Color.green(rawColor),
                    Color.blue(rawColor));
        }
        paint.colors = colors;

        // Configure gradient coordinates
        if (def.isRadial) {
            // Bounding-box defaults: the radial centre is (0.5, 0.5) with radius 0.5; a linear
            // gradient runs from (0, 0) to (1, 0).
            float cx = getGradientAttribute(def, "cx", 0.5f);
            float cy = getGradientAttribute(def, "cy", 0.5f);
            paint.start.set(cx, cy);
            paint.end.set(getGradientAttribute(def, "r", 0.5f) + cx, cy);
        } else {
            paint.start.set(getGradientAttribute(def, "x1", 0f), getGradientAttribute(def, "y1", 0f));
            paint.end.set(getGradientAttribute(def, "x2", 1f), getGradientAttribute(def, "y2", 0f));
        }
        // The paint is refreshed only after stops, colours and both points are set.
        paint.update();
        return paint;
    }

    /**
     * Reads a coordinate as a bounding-box fraction: '25%' and '0.25' both give 0.25, and an
     * unparseable, infinite or NaN value gives the default.
     */
    public static final float getGradientAttribute(GradientDef def, String name, float defaultValue) {
        // Retrieve raw attribute string
        String raw = (String) def.attributes.get(name);
        // For userSpaceOnUse every attribute is ignored here and the default returned, because
        // user-space coordinates are handled by getGradientCoordinate instead.
        boolean isUserSpace = NullSafety.areEqual(def.attributes.get("gradientUnits"), "userSpaceOnUse");

        Float value = null;
        if (raw != null && !isUserSpace) {
            String trimmed = Strings.trim(raw).toString();
            Float parsed;
            if (StringUtils.endsWith(trimmed, "%")) {
                Float percent = NumberParser.parseNumber(Strings.removeSuffix(trimmed, "%"));
                if (percent != null) {
                    parsed = percent / 100f;
                } else {
                    parsed = null;
                }
            } else {
                parsed = NumberParser.parseNumber(trimmed);
            }
            if (parsed != null && Math.abs(parsed.floatValue()) <= Float.MAX_VALUE) {
                value = parsed;
            }
        }

        // Fallback to default if invalid or out of float range
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    /**
     * Keeps only finite positive values; null, 0, negatives, infinities and NaN all give the
     * default.
     */
    public static float positiveOrDefault(Float value, float defaultValue) {
        if (value != null && Math.abs(value.floatValue()) <= Float.MAX_VALUE && value > 0.0F) {
            return value;
        }
        return defaultValue;
    }

    /** Throws IllegalArgumentException with the message when the condition does not hold. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Mixes the bits of a hash code. */
    public static int smear(int hashCode) {
        // Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant,
        // truncating to 32 bits, so differences in the low bits spread to the high bits.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    /**
     * Checks the first length elements and stops at the first null, handing the message 'at index
     * N' to ValueExtractor.throwNullElement.
     */
    public static void checkElementsNotNull(Object[] elements, int length) {
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                int digits = String.valueOf(i).length();
                // The builder's capacity is the index's digit count plus the 9 characters of 'at
                // index ', so index 12 needs 11.
                ValueExtractor.throwNullElement(StringConcat.appendIndex(i, "at index ", new StringBuilder(digits + 9)));
                break;
            }
        }
    }

    /**
     * Decodes two hex digits per byte, high digit first, so 'a0ff' gives the bytes 0xA0 and 0xFF;
     * both cases of letters are accepted. Odd length or a non-hex digit logs a warning and returns
     * null, and empty input gives an empty array.
     */
    public static byte[] hexToBytes(String str) {
        if ((str.length() & 1) == 0) {
            int sz = str.length() >> 1;
            byte[] bytes = new byte[sz];
            for (int i = 0; i < sz; i++) {
                int pos = i << 1;
                int c0 = Character.digit(str.charAt(pos), 16);
                int c1 = Character.digit(str.charAt(pos + 1), 16);
                if (c0 == -1 || c1 == -1) {
                    Logger2.warn("input is not hexadecimal");
                    return null;
                }
                bytes[i] = (byte) ((c0 << 4) + c1);
            }
            return bytes;
        }
        Logger2.warn("Expected a string of even length");
        return null;
    }

    /**
     * Maps 0 to 5 onto 2 to 7; any other value, including negatives, gives 8.
     */
    public static int mapArity(int value) {
        switch (value) {
            case 0: return 2;
            case 1: return 3;
            case 2: return 4;
            case 3: return 5;
            case 4: return 6;
            case 5: return 7;
        }
        return 8;
    }

    /**
     * null hashes as 0 before smearing.
     */
    public static int smearedHash(Object value) {
        return smear(value == null ? 0 : value.hashCode());
    }

    public static ExtensionLookup loadExtensionRegistry() {
        ClassLoader classLoader = VectorDrawableLoader.class.getClassLoader();
        if (ExtensionLookup.class.equals(ExtensionLookup.class)) {
            try {
                Class loaderClass = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true,
                        classLoader);
                try {
                    if (loaderClass.getConstructor().newInstance() != null) {
                        throw new ClassCastException();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                throw null;
            } catch (ClassNotFoundException e) {
                // no generated loader on the class path
            }
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new VectorDrawableLoader[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList list = new ArrayList<>();
        while (iterator.hasNext()) {
            try {
                if (iterator.next() != null) {
                    throw new ClassCastException();
                }
            } catch (ServiceConfigurationError e) {
                Logger.getLogger(ExtensionLookupLoader.class.getName())
                        .logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load",
                        "Unable to load ".concat(ExtensionLookup.class.getSimpleName()), e);
                continue;
            }
            throw null;
        }
        // One loaded entry is returned directly, none gives null, and several are passed to a
        // static combine(Collection) method found by reflection.
        if (list.size() == 1) {
            return (ExtensionLookup) list.get(0);
        }
        if (list.size() == 0) {
            return null;
        }
        try {
            Class[] parameterTypes = {Collection.class};
            return (ExtensionLookup) ExtensionLookup.class.getMethod("combine", parameterTypes).invoke(null, list);
        } catch (ReflectiveOperationException e) {
            ValueExtractor.propagate(e);
            return null;
        }
    }

    /**
     * Wraps any failure of DynamicModule.load in ModuleLoadException, so callers only see that one
     * checked type.
     */
    public static DynamicModule loadAdsModule(Context context) throws ModuleLoadException {
        try {
            return DynamicModule.load(context, DynamicModule.LOAD_STRATEGY, "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new ModuleLoadException(e);
        }
    }

    /**
     * Copies colours, stroke width, cap, join, fill rule and alpha from the style onto the shape.
     * Gradients are not copied here; applyTransform attaches them after the shapes are built.
     */
    public static void applyStyle(PathItem shape, PathStyle style) {
        shape.fillColor = style.fillColor;
        shape.strokeColor = style.strokeColor;
        shape.setStrokeWidth(style.strokeWidth);
        shape.setStrokeCap(style.strokeCap);
        shape.strokeJoin = style.strokeLineJoin;
        shape.fillType = style.fillType;
        shape.alpha = style.alpha;
    }

    /** Signed angle from vector (ux, uy) to vector (vx, vy). */
    public static final double angleBetween(double ux, double uy, double vx, double vy) {
        double magU = Math.sqrt(uy * uy + ux * ux);
        double denom = Math.sqrt(vy * vy + vx * vx) * magU;
        // A zero-length vector gives 0 instead of the NaN a division by zero would produce.
        if (denom == 0) {
            return 0;
        }
        double ratio = (uy * vy + ux * vx) / denom;
        // Rounding can push the cosine slightly past ±1, where Math.acos returns NaN, so it is
        // clamped first.
        ratio = ratio < -1 ? -1 : (ratio > 1 ? 1 : ratio);
        double angle = Math.acos(ratio);
        // The sign comes from the 2D cross product: from (1, 0) to (0, 1) gives +π/2 and to (0,
        // −1) gives −π/2; opposite vectors give π.
        double cross = ux * vy - uy * vx;
        return cross < 0 ? -angle : angle;
    }

    /** Whether {@code candidate} is a better focus target than {@code best} when moving from {@code source}. */
    public static boolean isBestCandidate(
        int direction,
        Rect source,
        Rect candidate,
        Rect best
    ) {
        // The candidate can only win when it overlaps the source across the movement axis and the
        // current best does not.
        boolean candidateOverlaps = isOverlappingInDirection(direction, source, candidate);
        if (isOverlappingInDirection(direction, source, best) || !candidateOverlaps) return false;

        // The candidate wins outright when best is not entirely past the source's leading edge,
        // for example moving left with best.right greater than source.left.
        switch (direction) {
            case View.FOCUS_LEFT: if (source.left < best.right) return true; break;
            case View.FOCUS_RIGHT: if (source.right > best.left) return true; break;
            case View.FOCUS_UP: if (source.top < best.bottom) return true; break;
            case View.FOCUS_DOWN: if (source.bottom > best.top) return true; break;
            default:
                Logger2.warn("direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }

        // Left and right return true at this point. Up and down also require the candidate's gap
        // to be below the distance to best's far edge, with at least 1.
        if (!(direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            int candidateDist = getGapDistance(direction, source, candidate);

            int minGap;

            switch (direction) {
                case View.FOCUS_LEFT: minGap = source.left - best.left; break;
                case View.FOCUS_RIGHT: minGap = best.right - source.right; break;
                case View.FOCUS_UP: minGap = source.top - best.top; break;
                case View.FOCUS_DOWN: minGap = best.bottom - source.bottom; break;
                default:
                    Logger2.warn("direction must be one of " +
                            "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return false;
            }

            // Example moving up: source.top 100 and best.top 40 give minGap 60; a candidate whose
            // bottom is at 90 has gap 10, below 60, so it is better.
            if (candidateDist >= Math.max(1, minGap)) return false;
        }

        return true;
    }

    /**
     * Left and right test vertical overlap, up and down test horizontal overlap; the comparisons
     * are inclusive, so rectangles that only share an edge count as overlapping.
     */
    public static boolean isOverlappingInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return dest.right >= source.left && dest.left <= source.right;
            default:
                Logger2.warn("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Units are stripped by parseLength, so '10dp' reads 10; missing or unparseable values give 0.
     */
    public static final float getFloatAttribute(XmlPullParser parser, String name) {
        String raw = parser.getAttributeValue(null, name);
        if (raw != null) {
            Float v = parseLength(raw);
            if (v != null) {
                return v;
            }
        }
        return 0f;
    }

    /** Applies inline style declarations and presentation attributes of an SVG element. */
    public static PathStyle parseStyleAttributes(
        XmlPullParser parser,
        PathStyle parentStyle,
        float viewportWidth,
        float viewportHeight,
        LinkedHashMap gradientDefs
    ) {
        // --- Start with a fresh copy of the parent style ---
        PathStyle style = PathStyle.copy(parentStyle, 0.0F, 511);
        // Same normalisation as path coordinates, so stroke widths stay in proportion to the
        // shapes.
        float scale = Math.min(viewportWidth, viewportHeight);  // normalization factor

        // 1) Inline CSS-style "style" attribute
        String styleAttr = parser.getAttributeValue(null, "style");
        // fill-opacity from the style string is held back until both the inline fill and the fill
        // attribute are settled.
        Float inlineFillOpacity = null;
        if (styleAttr != null) {
            for (String decl : (List<String>) Strings.split(styleAttr, new String[]{";"})) {
                int colon = Strings.indexOf(decl, ':', 0, 6);
                // Unlike parseGradientStop, a colon at position 0 is accepted; it gives an empty
                // key that matches no case.
                if (colon >= 0) {
                    String key   = Strings.trim(decl.substring(0, colon))
                        .toString().toLowerCase(Locale.ROOT);
                    String value = Strings.trim(decl.substring(colon + 1))
                        .toString();

                    switch (key) {
                        case "stroke-width": {
                            Number strokeWidth = NumberParser.parseNumber(value);
                            if (strokeWidth != null) {
                                // A width of 2 in a 24-unit viewport is stored as about 0.0833.
                                style.strokeWidth = strokeWidth.floatValue() / scale;
                            }
                            break;
                        }
                        case "opacity": {
                            Number opacity = NumberParser.parseNumber(value);
                            if (opacity != null) {
                                // opacity is the shape's overall alpha: 0.5 gives 127 after
                                // truncation.
                                style.alpha = Ranges.clampInt((int) (opacity.floatValue() * 255f), 255);
                            }
                            break;
                        }
                        case "fill-opacity": {
                            Number op = NumberParser.parseNumber(value);
                            if (op != null) {
                                // fill-opacity multiplies the alpha the fill colour has once every
                                // fill is set. For example, 255 × 0.5 gives 127.
                                inlineFillOpacity = op.floatValue();
                            }
                            break;
                        }
                        case "fill-rule": {
                            Path.FillType fillType;
                            // Any value other than 'evenodd' means winding, including
                            // misspellings.
                            if (NullSafety.areEqual(value, "evenodd")) {
                                fillType = Path.FillType.EVEN_ODD;
                            } else {
                                fillType = Path.FillType.WINDING;
                            }
                            style.fillType = fillType;
                            break;
                        }
                        // stroke and fill resolve at once through applyPaintValue, at their
                        // position in the declaration list.
                        case "stroke":
                            applyPaintValue(style, value, false, gradientDefs);
                            break;
                        case "fill":
                            applyPaintValue(style, value, true, gradientDefs);
                            break;
                        // stroke-opacity acts on the stroke colour as it stands at this point in
                        // the declaration list. Its order relative to 'stroke' therefore matters,
                        // unlike fill-opacity, which is applied later.
                        case "stroke-opacity": {
                            Number sop = NumberParser.parseNumber(value);
                            if (sop != null) {
                                float sopValue = sop.floatValue();
                                style.strokeColor =
                                    Color.argb(Ranges.clampInt((int) (Color.alpha(style.strokeColor) * sopValue), 255),
                                        Color.red(style.strokeColor),
                                        Color.green(style.strokeColor),
                                        Color.blue(style.strokeColor));
                            }
                            break;
                        }
                        case "stroke-linejoin": {
                            Paint.Join linejoin;
                            if (NullSafety.areEqual(value, "round")) {
                                linejoin = Paint.Join.ROUND;
                            } else if (NullSafety.areEqual(value, "bevel")) {
                                linejoin = Paint.Join.BEVEL;
                            } else {
                                linejoin = Paint.Join.MITER;
                            }
                            style.strokeLineJoin = linejoin;
                            break;
                        }
                        case "stroke-linecap": {
                            Paint.Cap linecap;
                            if (NullSafety.areEqual(value, "round")) {
                                linecap = Paint.Cap.ROUND;
                            } else if (NullSafety.areEqual(value, "square")) {
                                linecap = Paint.Cap.SQUARE;
                            } else {
                                linecap = Paint.Cap.BUTT;
                            }
                            style.strokeCap = linecap;
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        // 2) Individual XML attributes
        String fillAttr = unstyledAttribute(parser, styleAttr, "fill");
        // Attributes count only when the style string does not declare the same property, so
        // inline style wins: style='fill:red' with fill='blue' gives red.
        if (fillAttr != null) applyPaintValue(style, fillAttr, true, gradientDefs);
        // Inline fill-opacity multiplies the alpha of the final fill, whether that came from the
        // style string, the attribute or the parent.
        if (inlineFillOpacity != null) {
            style.fillColor = Color.argb(Ranges.clampInt((int) (Color.alpha(style.fillColor) * inlineFillOpacity), 255),
                Color.red(style.fillColor), Color.green(style.fillColor), Color.blue(style.fillColor));
        }

        String strokeAttr = unstyledAttribute(parser, styleAttr, "stroke");
        if (strokeAttr != null) applyPaintValue(style, strokeAttr, false, gradientDefs);

        String strokeWidthAttr = unstyledAttribute(parser, styleAttr, "stroke-width");
        if (strokeWidthAttr != null) {
            Number sw = NumberParser.parseNumber(strokeWidthAttr);
            // Attribute stroke widths are normalised the same way as inline ones.
            if (sw != null) style.strokeWidth = sw.floatValue() / scale;
        }

        String strokeLinecapAttr = unstyledAttribute(parser, styleAttr, "stroke-linecap");
        if (strokeLinecapAttr != null) {
            Paint.Cap linecap;
            if (strokeLinecapAttr.equals("round")) {
                linecap = Paint.Cap.ROUND;
            } else if (strokeLinecapAttr.equals("square")) {
                linecap = Paint.Cap.SQUARE;
            } else {
                linecap = Paint.Cap.BUTT;
            }
            style.strokeCap = linecap;
        }

        String strokeLinejoinAttr = unstyledAttribute(parser, styleAttr, "stroke-linejoin");
        if (strokeLinejoinAttr != null) {
            Paint.Join linejoin;
            if (strokeLinejoinAttr.equals("round")) {
                linejoin = Paint.Join.ROUND;
            } else if (strokeLinejoinAttr.equals("bevel")) {
                linejoin = Paint.Join.BEVEL;
            } else {
                linejoin = Paint.Join.MITER;
            }
            style.strokeLineJoin = linejoin;
        }

        String fillRuleAttr = unstyledAttribute(parser, styleAttr, "fill-rule");
        if (fillRuleAttr != null) {
            boolean evenOdd = fillRuleAttr.equals("evenodd");
            Path.FillType fillType = evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;
            style.fillType = fillType;
        }

        String opacityAttr = unstyledAttribute(parser, styleAttr, "opacity");
        if (opacityAttr != null) {
            Number opacity = NumberParser.parseNumber(opacityAttr);
            if (opacity != null) {
                // As with inline opacity, 0.5 gives alpha 127.
                style.alpha = Ranges.clampInt((int) (opacity.floatValue() * 255f), 255);
            }
        }

        // At most one of the inline and the attribute fill-opacity applies, because
        // unstyledAttribute hides the attribute when the style declares it.
        String fillOpacityAttr = unstyledAttribute(parser, styleAttr, "fill-opacity");
        if (fillOpacityAttr != null) {
            Number fo = NumberParser.parseNumber(fillOpacityAttr);
            if (fo != null) {
                float foValue = fo.floatValue();
                int a = Ranges.clampInt(
                    (int) (Color.alpha(style.fillColor) * foValue), 255);
                style.fillColor = Color.argb(a,
                    Color.red(style.fillColor),
                    Color.green(style.fillColor),
                    Color.blue(style.fillColor));
            }
        }

        String strokeOpacityAttr = unstyledAttribute(parser, styleAttr, "stroke-opacity");
        if (strokeOpacityAttr != null) {
            Number so = NumberParser.parseNumber(strokeOpacityAttr);
            if (so != null) {
                float soValue = so.floatValue();
                int a = Ranges.clampInt(
                    (int) (Color.alpha(style.strokeColor) * soValue), 255);
                style.strokeColor = Color.argb(a,
                    Color.red(style.strokeColor),
                    Color.green(style.strokeColor),
                    Color.blue(style.strokeColor));
            }
        }

        return style;
    }

    /** Returns the attribute, or null when the inline style declares the same property. */
    static String unstyledAttribute(XmlPullParser parser, String styleAttr, String name) {
        if (styleAttr != null) {
            for (String decl : (List<String>) Strings.split(styleAttr, new String[]{";"})) {
                int colon = Strings.indexOf(decl, ':', 0, 6);
                // Names in the style string are trimmed and lower-cased before comparison; the
                // requested name is compared as given.
                if (colon >= 0 && Strings.trim(decl.substring(0, colon)).toString().toLowerCase(Locale.ROOT).equals(name)) {
                    return null;
                }
            }
        }
        return parser.getAttributeValue(null, name);
    }

    /**
     * Vector XML counterpart of parseStyleAttributes. Attributes are read through
     * getAndroidAttribute, colours are parsed as hex only, and fillAlpha and strokeAlpha scale the
     * alpha of colours that were already set.
     */
    public static PathStyle parseVectorStyle(
        XmlPullParser parser,
        PathStyle parent,
        float width,
        float height
    ) {
        PathStyle pathStyle = PathStyle.copy(parent, 0f, 511);
        // Stroke widths are divided by the smaller viewport side, matching the scale parsePathData
        // applies to coordinates.
        float widthHeight = Math.min(width, height);

        String fillColor = getAndroidAttribute(parser, "fillColor");
        if (fillColor != null) {
            Number colorVal = parseHexColor(fillColor);

            if (colorVal != null) {
                pathStyle.fillColor = colorVal.intValue();
            }
        }

        // Stroke color
        String strokeColor = getAndroidAttribute(parser, "strokeColor");
        if (strokeColor != null) {
            Number colorVal = parseHexColor(strokeColor);

            if (colorVal != null) {
                pathStyle.strokeColor = colorVal.intValue();
            }
        }

        String strokeWidth = getAndroidAttribute(parser, "strokeWidth");
        if (strokeWidth != null) {
            Number widthVal = NumberParser.parseNumber(strokeWidth);

            if (widthVal != null) {
                pathStyle.strokeWidth = widthVal.floatValue() / widthHeight;
            }
        }

        String strokeLineCap = getAndroidAttribute(parser, "strokeLineCap");
        if (strokeLineCap != null) {
            Paint.Cap cap;
            if (strokeLineCap.equals("round")) {
                cap = Paint.Cap.ROUND;
            } else if (strokeLineCap.equals("square")) {
                cap = Paint.Cap.SQUARE;
            } else {
                cap = Paint.Cap.BUTT;
            }

            pathStyle.strokeCap = cap;
        }

        String strokeLineJoin = getAndroidAttribute(parser, "strokeLineJoin");
        if (strokeLineJoin != null) {
            Paint.Join join;
            if (strokeLineJoin.equals("round")) {
                join = Paint.Join.ROUND;
            } else if (strokeLineJoin.equals("bevel")) {
                join = Paint.Join.BEVEL;
            } else {
                join = Paint.Join.MITER;
            }

            pathStyle.strokeLineJoin = join;
        }

        String fillType = getAndroidAttribute(parser, "fillType");
        if (fillType != null) {
            // Only the exact spelling 'evenOdd' selects even-odd; every other value means winding.
            boolean evenOdd = fillType.equals("evenOdd");
            Path.FillType type = evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;

            pathStyle.fillType = type;
        }

        String alpha = getAndroidAttribute(parser, "alpha");
        if (alpha != null) {
            Number alphaVal = NumberParser.parseNumber(alpha);

            if (alphaVal != null) {
                // alpha is the shape's overall alpha: 0.5 gives 127 after truncation.
                pathStyle.alpha = Ranges.clampInt((int) (alphaVal.floatValue() * 255f), 255);
            }
        }

        String fillAlpha = getAndroidAttribute(parser, "fillAlpha");
        if (fillAlpha != null) {
            Number fillAlphaVal = NumberParser.parseNumber(fillAlpha);

            if (fillAlphaVal != null) {
                float alphaF = fillAlphaVal.floatValue();
                // fillAlpha multiplies the alpha of the fill colour read above: #80FF0000 with
                // fillAlpha 0.5 gives alpha 64.
                pathStyle.fillColor = Color.argb(
                    Ranges.clampInt((int) (Color.alpha(pathStyle.fillColor) * alphaF), 255),
                    Color.red(pathStyle.fillColor),
                    Color.green(pathStyle.fillColor),
                    Color.blue(pathStyle.fillColor)
                );
            }
        }

        String strokeAlpha = getAndroidAttribute(parser, "strokeAlpha");
        if (strokeAlpha != null) {
            Number strokeAlphaVal = NumberParser.parseNumber(strokeAlpha);

            if (strokeAlphaVal != null) {
                float alphaF = strokeAlphaVal.floatValue();
                pathStyle.strokeColor = Color.argb(
                    Ranges.clampInt((int) (Color.alpha(pathStyle.strokeColor) * alphaF), 255),
                    Color.red(pathStyle.strokeColor),
                    Color.green(pathStyle.strokeColor),
                    Color.blue(pathStyle.strokeColor)
                );
            }
        }

        return pathStyle;
    }

    /**
     * Opens the named database with the same migrations getDatabase uses, runs one project query
     * inside a transaction, and reports whether both succeeded. Any exception yields false, and a
     * database that was built is closed in every case.
     */
    public static boolean checkDatabase(Context context, String name) {
        AppDb db = null;
        try {
            DatabaseBuilder builder = DatabaseFactory.builder(context, AppDb.class, name);
            ContextMigration migration = new ContextMigration(context, (byte) 0);
            builder.addMigrations(AppDb.MIGRATION_1_2, AppDb.MIGRATION_2_3, migration);
            db = (AppDb) builder.build();
            List result = (List) CoreUtils.runInTransaction(db.projectDao().database, true, false, new ProjectQuery((byte) 11));
            return true;    // query succeeded
        } catch (Exception e) {
            return false;   // open or query failed
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * Merges the attributes and stops of a gradient with those of the gradient its href points to,
     * following at most ten links.
     */
    public static final ValuePair resolveGradient(HashMap allDefs, GradientBuilder def, int depth) {
        HashMap attributes = def.attributes;
        ArrayList stops = def.stops;
        List ownStops = stops;
        String href = (String) attributes.get("xlink:href");
        if (href == null) {
            href = (String) attributes.get("href");
        }
        GradientBuilder templateDef = null;
        String templateId;
        if (href != null) {
            // An href of '#base' gives the id 'base'.
            templateId = Strings.substringAfter(Strings.trim(href).toString(), "#");
        } else {
            templateId = null;
        }
        // The depth limit of 10 stops cycles such as a gradient linking to itself; past it a
        // gradient keeps only its own data.
        if (templateId != null && depth < 10) {
            templateDef = (GradientBuilder) allDefs.get(templateId);
        }
        if (templateDef == null) {
            return new ValuePair(attributes, ownStops);
        }
        ValuePair inherited = resolveGradient(allDefs, templateDef, depth + 1);
        Map inheritedAttributes = (Map) inherited.first;
        List inheritedStops = (List) inherited.second;
        // Own attributes override inherited ones. Inherited stops are used only when this gradient
        // has none, so if A links to B and sets x1 but has no stops, A gets its own x1 and B's
        // stops.
        AbstractMap merged = new LinkedHashMap<>(inheritedAttributes);
        merged.putAll(attributes);
        List mergedStops = stops.isEmpty() ? inheritedStops : ownStops;
        return new ValuePair(merged, mergedStops);
    }

    /**
     * Registers a constant VersionInfo made from the name and version as a set contribution.
     */
    public static RegisteredComponent createVersionComponent(String name, String version) {
        VersionInfo info = new VersionInfo(name, version);
        ComponentBuilder builder = RegisteredComponent.builder(VersionInfo.class);
        builder.intoSet = true;
        builder.factory = new ConstantFactory(info, (byte) 0);
        return builder.build();
    }

    /**
     * Maps a credential type and its bundle to a typed result. A parse failure or an unknown type
     * yields UnknownCredential; the restore credential's own errors are not parse failures and
     * propagate to the caller.
     */
    public static CredentialResult createCredential(String type, Bundle data) {
        try {
            try {
                switch (type) {
                    case "androidx.credentials.TYPE_DIGITAL_CREDENTIAL":
                        try {
                            Object json = data.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                            Objects.requireNonNull(json);
                            // The request JSON may be stored as bytes or as a string; bytes are
                            // decoded as UTF-8.
                            if (json instanceof byte[]) {
                                String text = new String((byte[]) json, TextCharsets.UTF8);
                                return new ParsedCredential(text, data, (byte) 0);
                            }
                            return new ParsedCredential((String) json, data, (byte) 0);
                        } catch (Exception e) {
                            throw new CredentialParseException();
                        }
                    case "androidx.credentials.TYPE_RESTORE_CREDENTIAL": {
                        String response = data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE");
                        if (response == null) {
                            throw new MissingCredentialException("The device does not contain a restore credential.");
                        }
                        ParsedCredential credential = new ParsedCredential("androidx.credentials.TYPE_RESTORE_CREDENTIAL", data);
                        // An empty response, or one that does not parse as a JSON object, falls
                        // through to the IllegalArgumentException.
                        if (response.length() != 0) {
                            try {
                                new JSONObject(response);
                                return credential;
                            } catch (Exception e) {
                                // not valid JSON
                            }
                        }
                        throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
                    }
                    case "android.credentials.TYPE_PASSWORD_CREDENTIAL":
                        try {
                            String id = data.getString("androidx.credentials.BUNDLE_KEY_ID");
                            String password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD");
                            Objects.requireNonNull(id);
                            Objects.requireNonNull(password);
                            return new ParsedCredential(password, data, (byte) 1);
                        } catch (Exception e) {
                            throw new CredentialParseException();
                        }
                    case "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL":
                        try {
                            String json = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON");
                            Objects.requireNonNull(json);
                            return new ParsedCredential(json, data, (byte) 2);
                        } catch (Exception e) {
                            throw new CredentialParseException();
                        }
                    default:
                        throw new CredentialParseException();
                }
            } catch (CredentialParseException e) {
                return new UnknownCredential(type, data);
            }
        } catch (Throwable thrown) {
            // Anything else is rethrown unchanged, checked or not, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean equalsNullable(Object a, Object b) {
        if (a == b) return true;        // identity / both null
        if (a == null) return false;    // a is null, b is not
        return a.equals(b);
    }

    /**
     * Null, infinite and NaN values give the default; zero and negatives are kept, unlike
     * positiveOrDefault.
     */
    public static float floatOrDefault(Float maxValue, float defaultValue) {
        if (maxValue != null && Math.abs(maxValue.floatValue()) <= Float.MAX_VALUE) {
            return maxValue;
        }
        return defaultValue;
    }

    /**
     * Like createVersionComponent, but the value comes from a factory that declares a required
     * Context dependency.
     */
    public static RegisteredComponent createContextVersionComponent(String name, ValueExtractor extractor) {
        ComponentBuilder builder = RegisteredComponent.builder(VersionInfo.class);
        builder.intoSet = true;
        builder.add(ComponentDependency.required(Context.class));
        builder.factory = new ContextVersionFactory(name, extractor, (byte) 5);
        return builder.build();
    }

    /**
     * Looks the name up in the Android namespace, then as a literal 'android:'-prefixed attribute,
     * as seen by a parser without namespace processing, and finally without any prefix.
     */
    public static String getAndroidAttribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android", name);
        if (value == null) {
            value = parser.getAttributeValue(null, "android:".concat(name));
            if (value == null) {
                return parser.getAttributeValue(null, name);
            }
        }
        return value;
    }

    /**
     * Double-checked lookup. An existing instance is returned without locking while its connection
     * is open; otherwise the class lock is taken, the check repeated, and a new database with the
     * migrations is built and stored in AppDb.instance.
     */
    public static AppDb getDatabase(Context context) {
        RoomDatabase current = AppDb.instance;
        if (current != null) {
            ConnectionManager manager = current.connectionManager;
            if (manager == null) {
                NullSafety.throwUninitialized("connectionManager");
                throw null;
            }
            DbConnection connection = (DbConnection) manager.connection;
            if (connection != null ? connection.isOpen() : false) {
                return AppDb.instance;
            }
        }
        Class<AppDb> dbClass = AppDb.class;
        // Locking on the class means two threads that both find a closed or missing connection
        // build at most one database.
        synchronized (dbClass) {
            RoomDatabase latest = AppDb.instance;
            ConnectionManager latestManager = latest != null ? latest.connectionManager : null;
            DbConnection latestConnection = latestManager != null ? (DbConnection) latestManager.connection : null;
            if (latestConnection != null && latestConnection.isOpen()) {
                return AppDb.instance;
            }
            DatabaseBuilder builder = DatabaseFactory.builder(context, dbClass, "appDb");
            ContextMigration migration = new ContextMigration(context, (byte) 0);
            builder.addMigrations(AppDb.MIGRATION_1_2, AppDb.MIGRATION_2_3, migration);
            AppDb.instance = (AppDb) builder.build();
        }
        return AppDb.instance;
    }

    /**
     * Missing, unparseable or non-finite values give the default. Unlike getFloatAttribute, units
     * are not stripped, so '10dp' does not parse and the default is returned.
     */
    public static final float getAttributeFloat(
        XmlPullParser parser,
        String name,
        float defaultValue
    ) {
        String raw = getAndroidAttribute(parser, name);
        return floatOrDefault(raw != null ? NumberParser.parseNumber(raw) : null, defaultValue);
    }

    /** Whether all points of the shape and of its children are finite. */
    public static boolean isRenderable(PathItem shape) {
        int count = shape.pointCount();
        for (int i = 0; i < count; i++) {
            PointF point = shape.pointAt(i);
            // The negated test also rejects NaN, which fails every comparison.
            if (!(Math.abs(point.x) <= Float.MAX_VALUE) || !(Math.abs(point.y) <= Float.MAX_VALUE)) {
                return false;
            }
        }
        ArrayList children = shape.children;
        if (children != null && !children.isEmpty()) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                if (!isRenderable((PathItem) children.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sums element hashes with int wrap-around, null counting as 0, so the result does not depend
     * on iteration order.
     */
    public static int hashCollection(ClassCollection collection) {
        Iterator iterator = collection.iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            hash = ~~(hash + (element != null ? element.hashCode() : 0));
        }
        return hash;
    }

    /**
     * Builds the shapes of one element through {@code builder} and sets up their gradients. When the matrix
     * is a uniform scale with a rotation and rotation is allowed, the shapes are built with the scale only and
     * then moved and rotated into place.
     */
    public static List applyTransform(PathStyle style, Matrix2D matrix, ViewBox viewBox, boolean allowRotation,
            BinaryOperation builder) {
        PathStyle effectiveStyle = style;
        Matrix2D effectiveMatrix = matrix;
        float a = matrix.a;
        float c = matrix.c;
        float d = matrix.d;
        double aValue = a;
        float b = matrix.b;
        double bValue = b;
        // The length of the first matrix column is the uniform scale whenever the matrix is a
        // scaled rotation.
        float scaleLength = (float) Math.hypot(aValue, bValue);
        ValuePair similarity;
        if (scaleLength != 0.0F && Math.abs(scaleLength) <= Float.MAX_VALUE) {
            float diagonalDifference = Math.abs(a - d);
            float tolerance = 0.0001F * scaleLength;
            // Similarity test: a ≈ d and b ≈ −c within 0.0001 times the scale. A 2× scale rotated
            // by 90° has a = 0, b = 2, c = −2, d = 0, giving scale 2 and angle π/2.
            if (!(diagonalDifference > tolerance) && !(Math.abs(b + c) > tolerance)) {
                similarity = new ValuePair(scaleLength, (float) Math.atan2(bValue, aValue));
            } else {
                similarity = null;
            }
        } else {
            similarity = null;
        }
        float angle;
        if (similarity != null) {
            angle = ((Number) similarity.second).floatValue();
        } else {
            angle = 0.0F;
        }
        // Angles below 1e-5 radians are treated as no rotation, and the full matrix is used
        // directly.
        boolean rotate = allowRotation && similarity != null && Math.abs(angle) > 1e-05F;
        if (rotate) {
            Number uniformScale = (Number) similarity.first;
            // Shapes are built with the uniform scale only; position and rotation are applied
            // afterwards to the finished shapes.
            effectiveMatrix = SharedUtils.scale(uniformScale.floatValue(), uniformScale.floatValue());
        }
        float strokeScale;
        if (similarity != null) {
            strokeScale = ((Number) similarity.first).floatValue();
        } else {
            // For matrices that are not scaled rotations the stroke factor is the square root of
            // the absolute determinant: scaling x by 4 and y by 1 gives 2.
            strokeScale = (float) Math.sqrt(Math.abs(matrix.a * d - b * c));
        }
        if (strokeScale != 1.0F) {
            effectiveStyle = PathStyle.copy(style, style.strokeWidth * strokeScale, 507);
        }
        // The builder receives the possibly adjusted style and matrix and returns the shapes; load
        // passes an SvgShapeParser for SVG elements and a PathDataShapeBuilder for vector paths.
        List shapes = (List) builder.invoke(effectiveStyle, effectiveMatrix);
        ArrayList shapeMatrices = new ArrayList<>(IterableUtils.collectionSizeOrDefault(shapes, 10));
        for (PathItem shape : (List<PathItem>) shapes) {
            Matrix2D shapeMatrix;
            if (rotate) {
                float uniformScale = ((Number) similarity.first).floatValue();
                shape.updateBounds();
                PointF center = MiscUtils.centerOf(shape.bounds);
                float x = center.x;
                float mappedX = viewBox.size() * x + viewBox.minX;
                float y = center.y;
                // The shape's centre is taken back to viewport units, divided by the scale and
                // mapped through the full matrix with viewBox.applyTo; dx and dy are the shift
                // from the current centre to that target.
                PointF target = viewBox.applyTo(matrix, mappedX / uniformScale, (viewBox.size() * y + viewBox.minY) / uniformScale);
                float dx = target.x - center.x;
                float dy = target.y - center.y;
                // Children are shifted by the same offset so they stay aligned with their parent.
                shape.translate(dx, dy, true);
                ArrayList children = shape.children;
                if (children != null) {
                    int size = children.size();
                    int i = 0;
                    while (i < size) {
                        Object o = children.get(i);
                        i++;
                        ((PathItem) o).translate(dx, dy, true);
                    }
                }
                float reverseAngle = -angle;
                // The shape and then each child are rotated by the negated angle around the target
                // point, and the children's bounds are refreshed.
                PathItem.rotateAround(shape, reverseAngle, target, 12);
                ArrayList rotatedChildren = shape.children;
                if (rotatedChildren != null) {
                    int size = rotatedChildren.size();
                    int i = 0;
                    while (i < size) {
                        Object o = rotatedChildren.get(i);
                        i++;
                        PathItem child = (PathItem) o;
                        PathItem.rotateAround(child, reverseAngle, target, 12);
                        child.updateBounds();
                    }
                }
                // The recorded matrix is the shift, scaled back to viewport units, times the
                // uniform scale. It is used only to place user-space gradients below.
                shapeMatrix = SharedUtils.translation(viewBox.size() * dx, viewBox.size() * dy)
                        .times(SharedUtils.scale(uniformScale, uniformScale));
            } else {
                shapeMatrix = matrix;
            }
            shapeMatrices.add(shapeMatrix);
        }
        Iterator iterator = shapes.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object o = iterator.next();
            List single = MiscUtils.listOf((PathItem) o);
            Matrix2D shapeMatrix = (Matrix2D) shapeMatrices.get(index);
            // Gradient paints are made per shape, so shapes built from one element do not share a
            // paint object.
            if (effectiveStyle.fillGradient != null || effectiveStyle.strokeGradient != null) {
                for (PathItem item : (List<PathItem>) single) {
                    GradientDef fillDef = effectiveStyle.fillGradient;
                    Gradient fillPaint;
                    if (fillDef != null) {
                        // The colour's alpha carries the fill or stroke opacity into every
                        // gradient stop.
                        fillPaint = createGradient(fillDef, Color.alpha(effectiveStyle.fillColor));
                    } else {
                        fillPaint = null;
                    }
                    GradientDef strokeDef = effectiveStyle.strokeGradient;
                    Gradient strokePaint;
                    if (strokeDef != null) {
                        strokePaint = createGradient(strokeDef, Color.alpha(effectiveStyle.strokeColor));
                    } else {
                        strokePaint = null;
                    }
                    item.fillGradient = fillPaint;
                    item.strokeGradient = strokePaint;
                    item.updateShaders();
                    RectF bounds;
                    // Unrotated shapes compute fresh bounds; rotated shapes use their stored
                    // bounds.
                    if (item.rotation == 0.0F) {
                        bounds = item.computeBounds();
                    } else {
                        bounds = item.bounds;
                    }
                    if (fillPaint != null) {
                        // Only userSpaceOnUse gradients need placing against the bounds;
                        // bounding-box gradients keep the fractions createGradient set.
                        if (NullSafety.areEqual(effectiveStyle.fillGradient.attributes.get("gradientUnits"), "userSpaceOnUse")) {
                            setGradientCoordinates(fillPaint, effectiveStyle.fillGradient, bounds, viewBox, shapeMatrix);
                        }
                    }
                    if (strokePaint != null) {
                        if (NullSafety.areEqual(effectiveStyle.strokeGradient.attributes.get("gradientUnits"), "userSpaceOnUse")) {
                            setGradientCoordinates(strokePaint, effectiveStyle.strokeGradient, bounds, viewBox, shapeMatrix);
                        }
                    }
                }
            }
            index++;
        }
        return shapes;
    }

    /**
     * Loads an SVG document or, when {@code isSvg} is false, an Android vector drawable; only shapes with
     * finite points are kept.
     */
    public static VectorImage load(Context context, InputStream stream, boolean isSvg) throws IOException, XmlPullParserException {
        VectorImage image;
        if (isSvg) {
            // The whole stream is read into memory because the SVG is parsed twice.
            byte[] bytes = StreamUtils.readBytes(stream);
            // first pass: collect gradient definitions
            HashMap gradientBuilders = new HashMap<>();
            // Errors in this gradient pass are printed and ignored, and shapes are still parsed
            // with whatever gradients were collected.
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(false);
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new ByteArrayInputStream(bytes), null);
                int eventType = parser.getEventType();
                GradientBuilder currentGradient = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    String name = parser.getName();
                    String tag;
                    if (name != null) {
                        tag = name.toLowerCase(Locale.ROOT);
                    } else {
                        tag = "";
                    }
                    if (eventType == XmlPullParser.START_TAG) {
                        // A stop is attached to the gradient element that encloses it; stops
                        // outside any gradient are ignored.
                        if (tag.equals("stop")) {
                            if (currentGradient != null) {
                                parseGradientStop(parser, currentGradient.stops);
                            }
                            continue;
                        }
                        if (!tag.equals("lineargradient") && !tag.equals("radialgradient")) {
                            continue;
                        }
                        HashMap attributes = new HashMap<>();
                        int attributeCount = parser.getAttributeCount();
                        for (int i = 0; i < attributeCount; i++) {
                            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        // A gradient without an id is still built so its stops have somewhere to
                        // go, but nothing can refer to it.
                        currentGradient = new GradientBuilder(tag.equals("radialgradient"), attributes, new ArrayList<>());
                        String id = (String) attributes.get("id");
                        if (id != null) {
                            gradientBuilders.put(id, currentGradient);
                        }
                    } else if (eventType == XmlPullParser.END_TAG
                            && (tag.equals("lineargradient") || tag.equals("radialgradient"))) {
                        currentGradient = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every gradient is resolved against the full set, so href links may point forward as
            // well as back.
            LinkedHashMap gradients = new LinkedHashMap<>(MapUtils.mapCapacity(gradientBuilders.size()));
            for (Map.Entry entry : (Set<Map.Entry>) gradientBuilders.entrySet()) {
                Object key = entry.getKey();
                GradientBuilder value = (GradientBuilder) entry.getValue();
                ValuePair resolved = resolveGradient(gradientBuilders, value, 0);
                Map attributes = (Map) resolved.first;
                List stops = (List) resolved.second;
                gradients.put(key, new GradientDef(value.isRadial, attributes, stops));
            }
            // second pass: build the shapes
            ArrayList shapes = new ArrayList<>();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(bytes), null);
            ObjectDeque styleStack = new ObjectDeque();
            styleStack.addLast(new PathStyle(-16777216, 504));
            ObjectDeque matrixStack = new ObjectDeque();
            matrixStack.addLast(Matrix2D.IDENTITY);
            int eventType = parser.getEventType();
            float width = 24.0F;
            float height = 24.0F;
            float minX = 0.0F;
            float minY = 0.0F;
            for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType != XmlPullParser.START_TAG) {
                    if (eventType == XmlPullParser.END_TAG) {
                        String name = parser.getName();
                        String tag;
                        if (name != null) {
                            tag = name.toLowerCase(Locale.ROOT);
                        } else {
                            tag = "";
                        }
                        // A count above 1 keeps the root style and matrix even when closing group
                        // tags outnumber opening ones.
                        if (tag.equals("g") && styleStack.count > 1) {
                            styleStack.removeLast();
                            matrixStack.removeLast();
                        }
                    }
                } else {
                    String name = parser.getName();
                    String tag;
                    if (name != null) {
                        tag = name.toLowerCase(Locale.ROOT);
                    } else {
                        tag = "";
                    }
                    // Shape tags fall through to the shared code after the switch; svg and g are
                    // handled in place, and every other tag is skipped.
                    switch (tag) {
                        case "ellipse":
                            break;
                        case "circle":
                            break;
                        case "polygon":
                            break;
                        case "g":
                            {
                                styleStack.addLast(parseStyleAttributes(parser, (PathStyle) styleStack.last(), width, height, gradients));
                                Matrix2D parentMatrix = (Matrix2D) matrixStack.last();
                                // The group transform is multiplied onto the parent matrix, so
                                // nested groups compose from the outermost inward.
                                matrixStack.addLast(parentMatrix.times(SharedUtils.parseTransform(parser.getAttributeValue(null, "transform"))));
                                continue;
                            }
                        case "svg":
                            {
                                String viewBoxAttr = parser.getAttributeValue(null, "viewBox");
                                boolean hasViewBox;
                                if (viewBoxAttr != null) {
                                    String viewBoxText = Strings.trim(viewBoxAttr).toString();
                                    // viewBox values may be separated by commas or whitespace: '0
                                    // 0 48 48' gives width 48. With fewer than four values the
                                    // width and height attributes are used instead.
                                    List parts = new RegexPattern("[,\\s]+").split(viewBoxText, 0);
                                    if (parts.size() >= 4) {
                                        minX = floatOrDefault(NumberParser.parseNumber((String) parts.get(0)), 0.0F);
                                        minY = floatOrDefault(NumberParser.parseNumber((String) parts.get(1)), 0.0F);
                                        // A non-positive or unparseable viewBox width or height
                                        // falls back to 24.
                                        width = positiveOrDefault(NumberParser.parseNumber((String) parts.get(2)), 24.0F);
                                        height = positiveOrDefault(NumberParser.parseNumber((String) parts.get(3)), 24.0F);
                                        hasViewBox = true;
                                    } else {
                                        hasViewBox = false;
                                    }
                                } else {
                                    hasViewBox = false;
                                }
                                // Without a usable viewBox the width and height attributes set the
                                // size; percentages are ignored and units stripped, so
                                // width='100px' gives 100.
                                if (!hasViewBox) {
                                    String widthAttr = parser.getAttributeValue(null, "width");
                                    String heightAttr = parser.getAttributeValue(null, "height");
                                    if (widthAttr == null || !Strings.trim(widthAttr).toString().endsWith("%")) {
                                        width = positiveOrDefault(parseLength(widthAttr), width);
                                    }
                                    if (heightAttr != null) {
                                        String heightText = Strings.trim(heightAttr).toString();
                                        if (heightText == null || !heightText.endsWith("%")) {
                                            height = positiveOrDefault(parseLength(heightAttr), height);
                                        }
                                    } else {
                                        height = positiveOrDefault(parseLength(heightAttr), height);
                                    }
                                }
                                PathStyle rootStyle = parseStyleAttributes(parser, (PathStyle) styleStack.last(), width, height, gradients);
                                // The svg element's style replaces the top of the stack instead of
                                // being pushed, so it needs no matching pop.
                                styleStack.removeLast();
                                styleStack.addLast(rootStyle);
                                continue;
                            }
                        case "line":
                            break;
                        case "path":
                            break;
                        case "rect":
                            break;
                        case "polyline":
                            break;
                        default:
                            continue;
                    }
                    // Each shape element gets its own style on top of the inherited one, and its
                    // own transform on top of the group matrix.
                    PathStyle shapeStyle = parseStyleAttributes(parser, (PathStyle) styleStack.last(), width, height, gradients);
                    Matrix2D parentMatrix = (Matrix2D) matrixStack.last();
                    Matrix2D shapeMatrix = parentMatrix.times(SharedUtils.parseTransform(parser.getAttributeValue(null, "transform")));
                    ViewBox viewBox = new ViewBox(minX, minY, width, height);
                    // Line-like shapes are never rebuilt through the rotate step; the full matrix
                    // is applied to them directly.
                    Set unrotatable = SetUtils.setOf(new String[]{"line", "polyline", "polygon"});
                    String shapeName = parser.getName();
                    String shapeTag;
                    if (shapeName != null) {
                        shapeTag = shapeName.toLowerCase(Locale.ROOT);
                    } else {
                        shapeTag = "";
                    }
                    shapes.addAll(applyTransform(shapeStyle, shapeMatrix, viewBox, !unrotatable.contains(shapeTag),
                            new SvgShapeParser(context, parser, viewBox)));
                }
            }
            // Open shapes whose ends meet are joined before the image is built.
            mergeClosedSegments(shapes);
            image = new VectorImage(shapes, width, height);
        } else {
            ArrayList shapes = new ArrayList<>();
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, null);
            // The viewport size is held in mutable holders that are handed to every
            // PathDataShapeBuilder.
            FloatHolder viewportWidth = new FloatHolder();
            viewportWidth.value = 24.0F;
            FloatHolder viewportHeight = new FloatHolder();
            viewportHeight.value = 24.0F;
            ObjectDeque styleStack = new ObjectDeque();
            styleStack.addLast(new PathStyle(-1, 508));
            ObjectDeque matrixStack = new ObjectDeque();
            matrixStack.addLast(Matrix2D.IDENTITY);
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType != XmlPullParser.START_TAG) {
                    if (eventType == XmlPullParser.END_TAG) {
                        String name = parser.getName();
                        if (name == null) {
                            name = "";
                        }
                        // Vector XML uses 'group' and compares names case-sensitively, unlike the
                        // lower-cased SVG tags.
                        if (name.equals("group") && styleStack.count > 1) {
                            styleStack.removeLast();
                            matrixStack.removeLast();
                        }
                    }
                } else {
                    String name = parser.getName();
                    if (name == null) {
                        name = "";
                    }
                    if (name.equals("group")) {
                        styleStack.addLast(parseVectorStyle(parser, (PathStyle) styleStack.last(), viewportWidth.value, viewportHeight.value));
                        Matrix2D parentMatrix = (Matrix2D) matrixStack.last();
                        float rotation = getAttributeFloat(parser, "rotation", 0.0F);
                        float pivotX = getAttributeFloat(parser, "pivotX", 0.0F);
                        float pivotY = getAttributeFloat(parser, "pivotY", 0.0F);
                        float scaleX = getAttributeFloat(parser, "scaleX", 1.0F);
                        float scaleY = getAttributeFloat(parser, "scaleY", 1.0F);
                        float translateX = getAttributeFloat(parser, "translateX", 0.0F);
                        float translateY = getAttributeFloat(parser, "translateY", 0.0F);
                        // Group transform: translate by translate plus pivot, rotate, scale, then
                        // translate by minus the pivot, so rotation and scaling happen around the
                        // pivot.
                        matrixStack.addLast(parentMatrix.times(SharedUtils.translation(translateX + pivotX, translateY + pivotY)
                                .times(SharedUtils.rotation(rotation))
                                .times(SharedUtils.scale(scaleX, scaleY))
                                .times(SharedUtils.translation(-pivotX, -pivotY))));
                    } else if (name.equals("path")) {
                        // A missing pathData is passed on as an empty string.
                        String pathData = getAndroidAttribute(parser, "pathData");
                        if (pathData == null) {
                            pathData = "";
                        }
                        PathStyle pathStyle = parseVectorStyle(parser, (PathStyle) styleStack.last(), viewportWidth.value, viewportHeight.value);
                        ViewBox viewBox = new ViewBox(0.0F, 0.0F, viewportWidth.value, viewportHeight.value);
                        shapes.addAll(applyTransform(pathStyle, (Matrix2D) matrixStack.last(), viewBox, true,
                                new PathDataShapeBuilder(context, pathData, viewportWidth, viewportHeight)));
                    } else if (name.equals("vector")) {
                        String widthText = getAndroidAttribute(parser, "viewportWidth");
                        // Missing, non-positive or unparseable viewport sizes fall back to 24.
                        viewportWidth.value = positiveOrDefault(widthText != null ? NumberParser.parseNumber(widthText) : null, 24.0F);
                        String heightText = getAndroidAttribute(parser, "viewportHeight");
                        viewportHeight.value = positiveOrDefault(heightText != null ? NumberParser.parseNumber(heightText) : null, 24.0F);
                    }
                }
            }
            mergeClosedSegments(shapes);
            image = new VectorImage(shapes, viewportWidth.value, viewportHeight.value);
        }
        // Only shapes whose points and children's points are all finite are kept; the width and
        // height are carried over unchanged.
        ArrayList renderable = new ArrayList<>();
        ArrayList loaded = image.shapes;
        int size = loaded.size();
        int i = 0;
        while (i < size) {
            Object o = loaded.get(i);
            i++;
            if (isRenderable((PathItem) o)) {
                renderable.add(o);
            }
        }
        return new VectorImage(renderable, image.width, image.height);
    }

    /** Whether {@code other} lies in the given direction of {@code source}. */
    public static boolean isFirstBeyond(int direction, Rect source, Rect other) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // Example for left: with source spanning 100 to 200 and other spanning 50 to 150,
                // source.right > other.right and source.left > other.left, so other counts as
                // lying to the left.
                return (source.right > other.right || source.left >= other.right) && source.left > other.left;
            case View.FOCUS_RIGHT:
                return (source.left < other.left || source.right <= other.left) && source.right < other.right;
            case View.FOCUS_UP:
                return (source.bottom > other.bottom || source.top >= other.bottom) && source.top > other.top;
            case View.FOCUS_DOWN:
                return (source.top < other.top || source.bottom <= other.top) && source.bottom < other.bottom;
            default:
                Logger2.warn("direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /** Joins open shapes whose end point meets the start point of another shape, until none are left. */
    public static void mergeClosedSegments(ArrayList paths) {
        restart:
        while (true) {
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                PathItem shape = (PathItem) paths.get(i);
                // Only open, unfiltered and unrotated shapes take part, on both sides of a join.
                if (!shape.closed && !shape.isFiltered() && shape.rotation == 0.0F) {
                    int count = paths.size();
                    for (int j = 0; j < count; j++) {
                        if (i != j) {
                            PathItem other = (PathItem) paths.get(j);
                            if (!other.closed && !other.isFiltered() && other.rotation == 0.0F) {
                                PointF end = shape.pointAt(shape.pointCount() - 1);
                                PointF start = other.pointAt(0);
                                // Ends within 1e-5 on both axes count as meeting.
                                if (Math.abs(end.x - start.x) < 1e-05F && Math.abs(end.y - start.y) < 1e-05F) {
                                    // The other shape's start is snapped exactly onto this end,
                                    // and its path rebuilt, before the two are joined.
                                    start.set(end);
                                    other.updatePath(other.path, true, other.curved);
                                    JoinedShape joined = shape.join(other, false);
                                    joined.finishGroup();
                                    // The larger index is removed first so the smaller one still
                                    // points at the right element.
                                    int a = Math.max(i, j);
                                    int b = Math.min(i, j);
                                    paths.remove(a);
                                    paths.remove(b);
                                    paths.add(joined);
                                    // Scanning starts again from the beginning because indices
                                    // have shifted. Each join removes two shapes and adds one, so
                                    // the loop ends after at most size − 1 joins.
                                    continue restart;
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Joins segments from fromIndex up to but excluding toIndex by halving and joining
     * recursively, so five segments join as ((0,1),(2,(3,4))). The range must hold at least one
     * segment.
     */
    public static final PathItem joinRange(int fromIndex, int toIndex, List segments) {
        if (toIndex - fromIndex == 1) {
            return (PathItem) segments.get(fromIndex);
        }
        int mid = (fromIndex + toIndex) / 2;
        JoinedShape joined = joinRange(fromIndex, mid, segments).join(joinRange(mid, toIndex, segments), false);
        joined.finishGroup();
        return joined;
    }

    /**
     * Gap between the near edges in the given direction; touching or overlapping rectangles give
     * 0.
     */
    public static int getGapDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT: return Math.max(0, source.left - dest.right);
            case View.FOCUS_UP: return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_RIGHT: return Math.max(0, dest.left - source.right);
            case View.FOCUS_DOWN: return Math.max(0, dest.top - source.bottom);
            default:
                Logger2.warn("direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Distance between centres across the movement axis; integer halving of odd sizes rounds down.
     */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
            default:
                Logger2.warn("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause. Callers write
        // 'throw sneakyThrow(...)' so the statement visibly ends control flow, although the method
        // itself never returns.
        throw (T) thrown;
    }
}
