/*
 * Holds what an in-app review service callback works with: the ReviewManager, the task completion
 * source for its result, and a logger. The constructor registers the object under the callback
 * interface descriptor.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class InAppReviewCallback extends ReviewCallbackBase {
    public final ReviewManager reviewManager;
    public final TaskCompletionSource completionSource;
    public final PlayCoreLogger logger;

    public InAppReviewCallback(ReviewManager reviewManager, TaskCompletionSource completionSource) {
        super(8);
        PlayCoreLogger logInstall = new PlayCoreLogger(5, "OnRequestInstallCallback");
        this.reviewManager = reviewManager;
        this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.logger = logInstall;
        this.completionSource = completionSource;
    }
}
