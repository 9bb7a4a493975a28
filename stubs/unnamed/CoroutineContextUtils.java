package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Stand-in for AppCompat's drawable loader as merged into a helper class (renamed library internal). */
public final class CoroutineContextUtils {
    public static Drawable loadDrawable(Context context, int resourceId) {
        try {
            return AppCompatResources.getDrawable(context, resourceId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
