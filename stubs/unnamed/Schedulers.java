// Stand-in for Glide's DrawableTransitionOptions factory (renamed library class): a cross-fade transition.
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class Schedulers {
    public static DrawableTransitionOptions io() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
