/*
 * Serializes a text shape's style into one '~'-separated string and restores it, escaping the
 * separators inside the lines so that the fields split back correctly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The text style of a text shape: its lines, font file name and kind, style (1 bold, 2 italic,
 * 3 both), layout flags, alignment and the loaded typeface. toString writes
 * lines~font~fontFile~fontStyle~fontFlags~align (lines joined by '^', '%' escapes as in TextStyle)
 * and parse reads it back.
 */
public final class TextPaintSettings {

    public final Context context;
    public String[] lines = new String[0];
    public String fontName = "default.ttf";
    public int fontFile = 1;
    public int fontStyle;
    public int fontFlags;
    public Typeface typeface;
    public Paint.Align align = Paint.Align.LEFT;

    public TextPaintSettings(Context context) {
        this.context = context;
    }

    private static String escape(String text, char c) {
        // Percent is escaped first, so the % added for c is not escaped again; '^' becomes %94 and
        // '~' becomes %126.
        return text.replace("%", "%37").replace(String.valueOf(c), "%" + (int) c);
    }

    public void parse(String text) {
        List<String> parts = StringHelper.split(text, new String[]{"~"});
        ArrayList<String> names = new ArrayList<>();
        // The first field is unescaped for '~' before it is split on '^', which reverses the order
        // of escaping in toString.
        for (String name : StringHelper.split(AppUtils.unescapePercentChar(parts.get(0), '~'), new String[]{"^"})) {
            names.add(AppUtils.unescapePercentChar(name, '^'));
        }
        lines = names.toArray(new String[0]);
        fontName = parts.get(1);
        fontFile = Integer.parseInt(parts.get(2));
        fontStyle = Integer.parseInt(parts.get(3));
        fontFlags = Integer.parseInt(parts.get(4));
        int a = Integer.parseInt(parts.get(5));
        // Any align code other than 0 or 1 reads as RIGHT.
        align = a == 0 ? Paint.Align.LEFT : a == 1 ? Paint.Align.CENTER : Paint.Align.RIGHT;
        // With no context, the typeface keeps its old value.
        if (context != null) {
            typeface = MediaFileHelper.loadTypeface(context, fontName);
        }
    }

    @Override
    public String toString() {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            // Each line is escaped for '^' first, then the joined text for '~'; for example, lines
            // a and b^c join as a^b%94c before the '~' step turns its % into %37.
            joined.append(i == 0 ? "" : "^").append(escape(lines[i], '^'));
        }
        int a = align == Paint.Align.LEFT ? 0 : align == Paint.Align.CENTER ? 1 : 2;
        return escape(joined.toString(), '~') + "~" + fontName + "~" + fontFile + "~" + fontStyle + "~" + fontFlags + "~" + a;
    }
}
