// Stand-in for a Kotlin coroutine-context internal (CoroutineContext.Element: an element of a context
// and its key) that only the coroutine roles of DispatchAction (kind 2) and DispatchFunction (kind 4)
// use; the plainest form that lets that code compile.
package unnamed;

public interface Element {
    Key getKey();
}
