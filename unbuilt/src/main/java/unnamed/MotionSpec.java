/*
 * Builds a motion description from an animator resource, storing under each animated property name
 * the animator's values and a timing record of delay, duration, interpolator and repeat settings.
 * Loading goes from a styled attribute to a resource id, then to an inflated animator or set, then
 * through each object animator; a failure at any of these steps yields null. Equality and hashing
 * use only the timings, so specs with equal timings but different values compare equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;

public final class MotionSpec {
    public final MenuCache timings = new MenuCache(0);
    public final MenuCache propertyValues = new MenuCache(0);

    public static MotionSpec createFromAttribute(Context context, TypedArray typedArray, int styleId) {
        if (typedArray.hasValue(styleId)) {
            int resIdByStyleResId = typedArray.getResourceId(styleId, 0);
            // A resource id of zero means the attribute names no resource, so null is returned.
            if (resIdByStyleResId != 0) {
                return createFromResource(context, resIdByStyleResId);
            }
        }
        return null;
    }

    public static MotionSpec createFromResource(Context context, int i) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            // A set contributes only its direct children; a single animator is wrapped in a
            // one-item list.
            if (loadAnimator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(loadAnimator);
                return createFromAnimators(arrayList);
            }
        } catch (Exception unused) {
            Integer.toHexString(i);
        }
        return null;
    }

    public static MotionSpec createFromAnimators(ArrayList list) {
        MotionSpec animatorSpec = new MotionSpec();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            // One animator that is not an ObjectAnimator makes the whole result null, even after
            // earlier ones were recorded.
            if (!(animator instanceof ObjectAnimator)) {
                DebugLog.d(animator, "Animator must be an ObjectAnimator: ");
                return null;
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            animatorSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            MotionTiming timing = new MotionTiming();
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            // The defaults set above are replaced by the animator's own repeat count and mode.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            animatorSpec.timings.put(propertyName, timing);
        }
        return animatorSpec;
    }

    public final MotionTiming getTiming(String str) {
        // Returns null, after reporting, when no timing is stored for the property.
        if (this.timings.get(str) != null) {
            return (MotionTiming) this.timings.get(str);
        }
        ErrorLog.report();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
