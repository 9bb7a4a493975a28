// Stand-in for kotlinx.coroutines.CoroutineDispatcher under a renamed name: extends it.
package unnamed;

public abstract class Dispatcher2 extends kotlinx.coroutines.CoroutineDispatcher {
}
