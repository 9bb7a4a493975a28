/*
 * Thread factory that takes each thread from Executors.defaultThreadFactory() and renames it by
 * mode: mode 0 gives every thread the fixed name "ScionFrontendApi", and any other mode keeps the
 * default name with "punch" in front. The no-argument constructor picks mode 1 and the
 * FrontendService one picks mode 0.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory baseFactory;
    public final int mode;

    public NamedThreadFactory() {
        this.mode = 1;
        this.baseFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.mode;
        ThreadFactory threadFactory = this.baseFactory;
        switch (i) {
            case 0:
                Thread newThread = threadFactory.newThread(runnable);
                newThread.setName("ScionFrontendApi");
                return newThread;
            default:
                Thread newThread2 = threadFactory.newThread(runnable);
                if (newThread2 != null) {
                    // Example: a default name "pool-1-thread-2" becomes "punchpool-1-thread-2",
                    // with nothing between the prefix and the name.
                    newThread2.setName("punch".concat(String.valueOf(newThread2.getName())));
                } else {
                    // A null thread from the base factory is only logged, and null is returned to
                    // the caller.
                    Checks.warn("Default ThreadFactory returned null thread");
                    newThread2 = null;
                }
                return newThread2;
        }
    }

    // The messaging IPC client's form: its name is not kept, so its threads are named as mode 1 names them.
    public NamedThreadFactory(int mode, String name) {
        this.mode = mode;
        this.baseFactory = Executors.defaultThreadFactory();
    }

    public NamedThreadFactory(FrontendService frontendService) {
        this.mode = 0;
        this.baseFactory = Executors.defaultThreadFactory();
    }
}
