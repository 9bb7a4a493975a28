// Stand-in for a piece of Guava (Files.move) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.util.ArrayDeque;

public class CloseableStack {
    public final Object stack = new ArrayDeque();
    public Throwable thrown;

    /** Closes what was pushed, last first; the first failure is thrown unless one is already recorded. */
    public void close() throws java.io.IOException {
        java.io.IOException failure = null;
        ArrayDeque deque = (ArrayDeque) stack;
        while (!deque.isEmpty()) {
            java.io.Closeable closeable = (java.io.Closeable) deque.removeFirst();
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                if (thrown == null && failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }
}
