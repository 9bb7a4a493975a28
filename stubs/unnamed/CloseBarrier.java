// Stand-in for Room's CloseBarrier (renamed library internal): the caller that first sets closeInitiated waits
// until usageCount is 0 and then runs closeAction, which closes the database.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloseBarrier {
    public final AtomicBoolean closeInitiated = new AtomicBoolean(false);
    public final AtomicInteger usageCount = new AtomicInteger(0);
    public final CloseCallback closeAction;

    public CloseBarrier(CloseCallback closeAction) {
        this.closeAction = closeAction;
    }
}
