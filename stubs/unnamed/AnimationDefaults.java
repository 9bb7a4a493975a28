// Stand-in for the renamed library animation defaults that UiConstants reads: only the linear interpolator.
package unnamed;

import android.view.animation.LinearInterpolator;

public abstract class AnimationDefaults {
    public static final LinearInterpolator linear = new LinearInterpolator();
}
