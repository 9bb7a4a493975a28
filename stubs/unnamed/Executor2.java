// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.util.concurrent.Executor;

public class Executor2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
