package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class UiConstants {
    public static final int DEFAULT_FLAGS;

    // Loads the shared interpolator and creates a main-thread handler when the class is initialized.
    static {
        DEFAULT_FLAGS = 0;
        LinearInterpolator interpolator = AnimationDefaults.linear;
        // The handler is created but not kept, so only its construction side effects happen.
        new Handler(Looper.getMainLooper(), new MainThreadCallback(0));
    }

}
