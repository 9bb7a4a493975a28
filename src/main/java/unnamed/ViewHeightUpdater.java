package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Collapses a view (AppUtils.collapseView): its height follows the animated fraction from 1 to 0; at 0 the view is
 * hidden, gets its height back for the next time it is shown, and onFinished runs.
 */
public final class ViewHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int originalHeight;
    public final LogSink onFinished;
    private int measuredStartHeight;

    public ViewHeightUpdater(View view, int originalHeight, LogSink onFinished) {
        this.view = view;
        this.originalHeight = originalHeight;
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (originalHeight <= 0 && measuredStartHeight <= 0) {
            measuredStartHeight = view.getMeasuredHeight();
        }
        int fullHeight = originalHeight > 0 ? originalHeight : measuredStartHeight;
        if (fraction <= 0f) {
            view.setVisibility(View.GONE);
            params.height = originalHeight;
            view.setLayoutParams(params);
            measuredStartHeight = 0;
            if (onFinished != null) {
                onFinished.invoke();
            }
            return;
        }
        params.height = (int) (fullHeight * fraction);
        view.setLayoutParams(params);
    }
}
