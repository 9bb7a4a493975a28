// Stand-in for Glide's DrawableTransitionOptions under a renamed name; the factory it holds is not read.
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransition extends TransitionOptions<DrawableTransition, Drawable> {
    public JobHandle factory;
}
