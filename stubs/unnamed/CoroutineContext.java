// Stand-in for kotlin.coroutines.CoroutineContext under its renamed name: extends it.
package unnamed;

public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {
}
