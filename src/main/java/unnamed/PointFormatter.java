package unnamed;

import android.graphics.PointF;

/**
 * Writes a point for path data in viewport units (normalized units times the shorter viewport
 * side), as "x,y" with up to three decimals.
 */
public final class PointFormatter {

    private PointFormatter() {
    }

    public static String format(PointF p) {
        float scale = Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
        return number(p.x * scale) + "," + number(p.y * scale);
    }

    static String number(float value) {
        String s = PointRotator.formatFloat(3, value);
        if (s.indexOf('.') >= 0) {
            int end = s.length();
            while (s.charAt(end - 1) == '0') {
                end--;
            }
            if (s.charAt(end - 1) == '.') {
                end--;
            }
            s = s.substring(0, end);
        }
        return s.equals("-0") ? "0" : s;
    }
}
