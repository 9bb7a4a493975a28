/*
 * Runs a billing task at once when the helper is ready. Otherwise it asks the client to connect
 * first, handing kind, helper and task to a ConnectionCallback.
 */
package unnamed;

/** Runs a billing task once the billing client is connected. */
public final class DeferredTask implements Runnable {
    public final BillingHelper helper;
    public final Runnable task;
    public final int kind;

    public DeferredTask(BillingHelper helper, Runnable task, int kind) {
        this.helper = helper;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (helper.isReady) {
            task.run();
        } else {
            helper.client.f(new ConnectionCallback(kind, helper, task));
        }
    }
}
