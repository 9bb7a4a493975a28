// Stand-in for a kotlinx-coroutines continuation internal that only CoroutineBlock case 9 uses; the
// plainest form that lets that code compile.
package unnamed

open class PendingState
