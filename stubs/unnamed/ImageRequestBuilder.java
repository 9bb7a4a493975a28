// Stand-in for Glide's RequestBuilder under a renamed name: wraps the real one.
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;

public class ImageRequestBuilder extends BaseRequest {

    public ImageRequestBuilder(RequestBuilder<?> builder) {
        super(builder);
    }

    public ImageRequestBuilder withModel(Object model) {
        builder = builder.load(model);
        return this;
    }

    public ImageRequestBuilder applyResource(ImageRequestBuilder loaded) {
        return loaded;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ImageRequestBuilder withTransition(TransitionOptions transition) {
        builder = ((RequestBuilder) builder).transition(transition);
        return this;
    }

    /** Glide's error(resourceId): the drawable shown when the load fails. */
    public ImageRequestBuilder e(int drawableRes) {
        builder = builder.error(drawableRes);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
