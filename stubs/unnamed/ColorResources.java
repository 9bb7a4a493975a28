package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/** Stand-in for AppCompat's colour resource loader (renamed library internal): hands on to AppCompatResources. */
public final class ColorResources {
    public static ColorStateList loadColorStateList(Context context, int resourceId) {
        try {
            return AppCompatResources.getColorStateList(context, resourceId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
