package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands a view (AppUtils.expandView, kind 0, back to its own layout height; AppUtils.expandViewTo, kind 1, to a
 * given height): its height follows the animated fraction from 0 to 1.
 */
public final class ViewExpandUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int height;
    public final byte kind;

    public ViewExpandUpdater(View view, int height, byte kind) {
        this.view = view;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int target = height;
        if (target <= 0) {
            // A wrap_content or match_parent height is measured, and restored when the expansion ends.
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            target = view.getMeasuredHeight();
        }
        params.height = fraction >= 1f && height <= 0 ? height : (int) (target * fraction);
        view.setLayoutParams(params);
    }
}
