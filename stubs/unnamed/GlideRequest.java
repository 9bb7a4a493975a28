// Stand-in for Glide's generated GlideRequest (renamed library class): wraps a RequestBuilder.
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class GlideRequest {
    public RequestBuilder builder;

    public GlideRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    public GlideRequest applyOptions() {
        return this;
    }

    public GlideRequest transition(TransitionOptions options) {
        builder = builder.transition(options);
        return this;
    }

    public ViewTarget into(ImageView view) {
        return builder.into(view);
    }
}
