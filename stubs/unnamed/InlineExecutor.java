// Stand-in for the direct executor Credential Manager callers pass (runs each task on the calling thread).
package unnamed;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    public final int kind;

    public InlineExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
