// Stand-in for a Room internal that only a Room role of CoroutineBlock uses; the plainest form that
// lets that code compile.
package unnamed

import kotlin.coroutines.CoroutineContext

class TransactionElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<TransactionElement>
}
