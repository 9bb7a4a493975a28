// Stand-in for the renamed library helper that AutoCloseScheduler closes its executor with: shuts it down and waits for it.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHelper {
    public static void closeExecutor(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1L, TimeUnit.DAYS)) {
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
