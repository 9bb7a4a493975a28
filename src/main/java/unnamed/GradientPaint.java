package unnamed;

import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Arrays;

/**
 * A gradient fill or stroke: type 1 linear, 2 radial, anything else sweep. start and end are
 * fractions of the item's path rect, in the item's unrotated frame: the axis of a linear gradient,
 * the centre and a point on the rim of a radial one, the centre of a sweep. stops are the colour
 * positions along the axis, from 0 to 1, one per colour.
 */
public class GradientPaint {

    public int type;
    public int[] colors = {-16777216, -1};
    public float[] stops = {0.0f, 1.0f};
    public final PointF start = new PointF(0.0f, 0.5f);
    public final PointF end = new PointF(1.0f, 0.5f);
    public final PointF startPoint = start, endPoint = end;
    public Shader shader;
    public final LazyValue tempPointLazy = new LazyValue(new kotlin.jvm.functions.Function0<Object>() {
        @Override
        public Object invoke() {
            return new PointF();
        }
    });

    public GradientPaint(int type) {
        this.type = type;
    }

    /**
     * Where each stop lies on the canvas, in pixels of view, as x,y pairs: the point of the stop on
     * the axis, placed in pathRect (normalized units), rotated by rotation radians about the
     * centre of bounds, then scaled by the shorter side of view.
     */
    public final float[] computeStopPoints(RectF view, RectF pathRect, RectF bounds, float rotation) {
        float min = Math.min(view.width(), view.height());
        float[] out = new float[stops.length * 2];
        PointF p = new PointF();
        for (int i = 0; i < stops.length; i++) {
            float s = stops[i];
            float fx = start.x + (end.x - start.x) * s;
            float fy = start.y + (end.y - start.y) * s;
            p.set(pathRect.left + fx * pathRect.width(), pathRect.top + fy * pathRect.height());
            PointRotator.rotatePoint(p, bounds.centerX(), bounds.centerY(), rotation);
            out[i * 2] = view.left + p.x * min;
            out[i * 2 + 1] = view.top + p.y * min;
        }
        return out;
    }

    public final float[] computeStops(RectF view, RectF pathRect, RectF bounds, float rotation) {
        return computeStopPoints(view, pathRect, bounds, rotation);
    }

    private PointF toCanvas(PointF fraction, RectF view, RectF pathRect, RectF bounds, float rotation) {
        float min = Math.min(view.width(), view.height());
        PointF p = new PointF(pathRect.left + fraction.x * pathRect.width(), pathRect.top + fraction.y * pathRect.height());
        PointRotator.rotatePoint(p, bounds.centerX(), bounds.centerY(), rotation);
        p.set(view.left + p.x * min, view.top + p.y * min);
        return p;
    }

    /** Builds shader for drawing into view, for an item with the given path rect, bounds and rotation. */
    public final void updateShader(RectF view, RectF pathRect, RectF bounds, float rotation) {
        PointF a = toCanvas(start, view, pathRect, bounds, rotation);
        PointF b = toCanvas(end, view, pathRect, bounds, rotation);
        int[] c = colors;
        float[] s = stops.length == c.length ? stops : null;
        if (c.length < 2) {
            c = new int[]{c.length == 0 ? 0 : c[0], c.length == 0 ? 0 : c[0]};
            s = null;
        }
        if (type == 1) {
            shader = new LinearGradient(a.x, a.y, b.x, b.y, c, s, Shader.TileMode.CLAMP);
        } else if (type == 2) {
            float radius = Math.max(0.5f, (float) Math.hypot(b.x - a.x, b.y - a.y));
            shader = new RadialGradient(a.x, a.y, radius, c, s, Shader.TileMode.CLAMP);
        } else {
            shader = new SweepGradient(a.x, a.y, c, s);
        }
    }

    /** Called after colours, stops or end points changed: the shader is built again on the next draw. */
    public final void update() {
        shader = null;
    }

    public final void refresh() {
        update();
    }

    /** Mirrors the axis inside the path rect, horizontally or vertically. */
    public final void flip(boolean horizontal) {
        if (horizontal) {
            start.x = 1.0f - start.x;
            end.x = 1.0f - end.x;
        } else {
            start.y = 1.0f - start.y;
            end.y = 1.0f - end.y;
        }
        update();
    }

    public final void mirror(boolean horizontal) {
        flip(horizontal);
    }

    protected final void copyInto(GradientPaint target) {
        target.colors = Arrays.copyOf(colors, colors.length);
        target.stops = Arrays.copyOf(stops, stops.length);
        target.start.set(start);
        target.end.set(end);
    }

    public GradientPaint copy() {
        GradientPaint copy = new GradientPaint(type);
        copyInto(copy);
        return copy;
    }

    /** Reads what toString wrote: type;colors;stops;startX;startY;endX;endY, lists comma separated. */
    public final void load(String text) {
        String[] parts = text.split(";");
        type = Integer.parseInt(parts[0].trim());
        String[] c = parts[1].split(",");
        colors = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            colors[i] = Integer.parseInt(c[i].trim());
        }
        String[] s = parts[2].split(",");
        stops = new float[s.length];
        for (int i = 0; i < s.length; i++) {
            stops[i] = Float.parseFloat(s[i].trim());
        }
        start.set(Float.parseFloat(parts[3]), Float.parseFloat(parts[4]));
        end.set(Float.parseFloat(parts[5]), Float.parseFloat(parts[6]));
        update();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(type).append(';');
        for (int i = 0; i < colors.length; i++) {
            sb.append(i == 0 ? "" : ",").append(colors[i]);
        }
        sb.append(';');
        for (int i = 0; i < stops.length; i++) {
            sb.append(i == 0 ? "" : ",").append(stops[i]);
        }
        return sb.append(';').append(start.x).append(';').append(start.y).append(';').append(end.x).append(';').append(end.y)
                .toString();
    }
}
