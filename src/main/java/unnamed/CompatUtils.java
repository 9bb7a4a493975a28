/*
 * Thin wrappers over newer Android APIs: creating a Gainmap from a bitmap, and setting the
 * pending-intent background activity start mode on ActivityOptions, returning the options for
 * chaining.
 */
package unnamed;

import android.app.ActivityOptions;
import android.graphics.Bitmap;
import android.graphics.Gainmap;

public abstract class CompatUtils {

	public static Gainmap createGainmap (Bitmap bitmap) {
		return new Gainmap(bitmap);
	}

	public static ActivityOptions allowBackgroundStart(ActivityOptions options) {
		return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
	}

	public static ActivityOptions allowBackgroundStartFromForeground(ActivityOptions options) {
		// The mode is passed as the literal 3 rather than a named constant.
		return options.setPendingIntentBackgroundActivityStartMode(3);
	}
}
