// Stand-in for Kotlin's CloseableKt (renamed stdlib class): closeFinally, handed on to kotlin.io.
package unnamed;

import java.io.Closeable;

public final class kt0 {
    public static void a(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
