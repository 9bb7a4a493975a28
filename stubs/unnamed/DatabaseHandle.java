// Stand-in for a Room database internal that only the Room roles of the merged dispatch classes use;
// the plainest form that lets that code compile.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class DatabaseHandle {
    public CloseState closeState = new CloseState();
    public DatabaseOpenHelper openHelper;

    public boolean isOpen() {
        return false;
    }

    public boolean inTransaction() {
        return false;
    }

    public void assertNotMainThread() {
    }

    public void assertNotSuspended() {
    }

    public DatabaseOpenHelper getOpenHelper() {
        return openHelper;
    }

    public static class CloseState {
        public Object closed = new AtomicBoolean();
    }
}
