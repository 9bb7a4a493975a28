// Stand-in for kotlin.ResultKt.throwOnFailure under a renamed name: hands on to it.
package unnamed;

import kotlin.ResultKt;

public final class ResultUtils {

    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
