// Stand-in for kotlin.ResultKt.throwOnFailure under a renamed name: hands on to it. write() stands for a
// library internal of a merged class; the plainest form: it writes nothing.
package unnamed;

import kotlin.ResultKt;

public final class ResultHelper {

    private ResultHelper() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void write(Object handle, Object writer) throws java.security.GeneralSecurityException {
    }
}
