// Stand-in for the renamed library task queue that ThreadExecutors builds: only its constructor is used.
package unnamed;

public final class TaskQueue {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
