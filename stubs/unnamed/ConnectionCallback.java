// Stand-in for the connection callbacks of Google Play services and Play Billing (one class, a kind number
// per role) under a renamed name: it runs its task when the connection is there; deliver and fail stand for
// a library role of a merged holder class and do nothing.
package unnamed;

public class ConnectionCallback implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object task;

    public ConnectionCallback(int kind, Object owner, Object task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }

    public void deliver(Object service) {
    }

    public void fail(Object error) {
    }
}
