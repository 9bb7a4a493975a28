/*
 * Cancellation handler that ignores the cause and disposes each node's handle in array order.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancellationHandler {

    public final HandleNode[] handlers;

    public DisposeHandlersOnCancel(HandleNode[] handles) {
        this.handlers = handles;
    }

    @Override
    public final void onCancel(Throwable cause) {
        this.disposeAll();
    }

    public final void disposeAll() {
        HandleNode[] nodes = this.handlers;
        for (HandleNode node : nodes) {
            Disposable handle = node.handle;
            // A missing handle raises an error, which stops the loop and leaves later handles
            // undisposed; throw null still raises a NullPointerException if the helper returns.
            if (handle == null) {
                Checks2.throwUninitialized("handle");
                throw null;
            }
            handle.dispose();
        }
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("DisposeHandlersOnCancel[");
        result.append(handlers);
        result.append("]");
        return result.toString();
    }
}
