/*
 * Continues a future chain by sending the request to the handler's request service. Kind 0
 * receives a StepResult and calls submit; any other kind receives a Throwable and calls
 * submitFallback. Both set the "ls" flag in the request's extra bundle first. They then transform
 * the service's future with a ResultMapper tagged 1 or 2 on the handler's executor.
 */
package unnamed;

import android.os.BaseBundle;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncFunctionWrapper implements AsyncStep {

    public final RequestParcel request;
    public final int flags;
    /**
     * 0 selects the RequestHandler path and every other value the FallbackHandler path; source
     * must match, or the cast fails.
     */
    public final int kind;
    public final Object source;

    public AsyncFunctionWrapper(Object source, RequestParcel request, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.request = request;
        this.flags = flags;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        switch (kind) {
            case 0: {
                RequestHandler handler = (RequestHandler) source;
                StepResult result = (StepResult) input;
                final RequestParcel adRequest = request;
                // A null request or bundle only skips the flag; the request is still submitted,
                // even when null.
                if (adRequest != null) {
                    BaseBundle adRequestBundle = adRequest.extraBundle;
                    if (adRequestBundle != null) {
                        // Marks the request with the "ls" flag.
                        adRequestBundle.putBoolean(
                            "ls", true);
                    }
                }
                // The bundle is edited in place before submit, so the service receives the request
                // already flagged.
                return FutureChains.transform(((RequestService) ((CachedProvider) handler.serviceProvider).get()).submit(adRequest, this.flags),
                    new ResultMapper(adRequest, 1), (BackgroundRunner) handler.executor);
            }
            default: {
                FallbackHandler handler = (FallbackHandler) source;
                Throwable failure = (Throwable) input;
                final RequestParcel adInspectorRequest = request;
                if (adInspectorRequest != null) {
                    BaseBundle adRequestBundle = adInspectorRequest.extraBundle;
                    if (adRequestBundle != null) {
                        // Marks the request with the "ls" flag.
                        adRequestBundle.putBoolean(
                            "ls", true);
                    }
                }
                return FutureChains.transform(((RequestService) ((CachedProvider) handler.serviceProvider).get()).submitFallback(adInspectorRequest, this.flags),
                    new ResultMapper(adInspectorRequest, 2), (BackgroundRunner) handler.executor);
            }
        }
    }
}
