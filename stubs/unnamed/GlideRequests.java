// Stand-in for Glide's generated GlideRequests (a RequestManager) under its renamed name: wraps the real one.
package unnamed;

import com.bumptech.glide.RequestManager;

public class GlideRequests {
    public final RequestManager manager;

    public GlideRequests(RequestManager manager) {
        this.manager = manager;
    }

    public GlideRequest load(Object model) {
        return new GlideRequest(manager.load(model));
    }
}
