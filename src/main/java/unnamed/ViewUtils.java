package unnamed;

import android.view.View;

/** Shows, hides and fades views; fades end in the same visibility as show and hide. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void fadeIn(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(200L).start();
    }

    public static void fadeOut(View view) {
        view.animate().alpha(0.0f).setDuration(200L).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1.0f);
        }).start();
    }
}
