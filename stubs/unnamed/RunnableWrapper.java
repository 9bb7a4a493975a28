// Stand-in for the renamed library runnable wrapper that WrappingExecutor hands to its executor; it runs the wrapped task.
package unnamed;

public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Runnable task;

    public RunnableWrapper(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
