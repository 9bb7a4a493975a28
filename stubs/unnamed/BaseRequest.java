// Stand-in for Glide's BaseRequestOptions under a renamed name: wraps a real RequestBuilder.
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

public class BaseRequest {
    public RequestBuilder<?> builder;

    public BaseRequest(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    /** The circle crop of a user photo. */
    public BaseRequest transformed() {
        builder = builder.circleCrop();
        return this;
    }

    /** The drawable shown while the image loads. */
    public BaseRequest withDrawable(Drawable drawable) {
        builder = builder.placeholder(drawable);
        return this;
    }
}
