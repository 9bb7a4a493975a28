// Stand-in for kotlin.coroutines.intrinsics (intercepted) and resuming a continuation, under a renamed name.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContinuationUtils {

    private ContinuationUtils() {
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    @SuppressWarnings("unchecked")
    public static void resumeCancellable(Continuation<?> continuation, Object result) {
        ((Continuation<Object>) continuation).resumeWith(result);
    }
}
