/*
 * Future function whose mode picks its behaviour: ERROR_MAPPER (mode 0) rethrows a StatusException
 * as a WrappedStatusException that carries its status code, its message and the original as cause.
 * URI_PARSER (mode 2), like every mode other than 0 and 1, ignores its Uri and returns an already
 * completed future.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncFunctionAdapter implements FutureFunction {
    public static final AsyncFunctionAdapter ERROR_MAPPER = new AsyncFunctionAdapter(0);
    public static final AsyncFunctionAdapter URI_PARSER = new AsyncFunctionAdapter(2);
    public final int mode;

    public AsyncFunctionAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.mode) {
            case 0:
                StatusException statusException = (StatusException) obj;
                throw new WrappedStatusException(statusException.getStatusCode(), statusException.getMessage(), statusException);
            case 1:
                ConfigInput configInput = (ConfigInput) obj;
                throw null;
            default:
                Uri uri = (Uri) obj;
                return FutureUtils.immediateFuture("");
        }
    }
}
