// Stand-in for a kotlinx-coroutines dispatcher internal that ActionLambda kind 6 only reads.
package unnamed;

public class TaskDispatcher {
}
