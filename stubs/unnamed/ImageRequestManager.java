// Stand-in for Glide's RequestManager under a renamed name: wraps the real one.
package unnamed;

import com.bumptech.glide.RequestManager;

public class ImageRequestManager {
    public final RequestManager manager;

    public ImageRequestManager(RequestManager manager) {
        this.manager = manager;
    }

    public <T> ImageRequestBuilder asType(Class<T> resourceClass) {
        return new ImageRequestBuilder(manager.as(resourceClass));
    }

    /** Glide's load(model) for a drawable. */
    public ImageRequestBuilder m(Object model) {
        return new ImageRequestBuilder(manager.load(model));
    }
}
