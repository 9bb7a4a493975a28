// Stand-in for a renamed future of Guava's internals (the task side of a transformed future) that only a library
// role of the merged ZipTask class uses. The plainest form that lets its caller compile.
package unnamed;

import java.util.concurrent.Future;

public abstract class TaskFuture implements Future<Object> {
}
