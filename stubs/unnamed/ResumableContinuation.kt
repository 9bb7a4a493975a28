// Stand-in for a kotlinx-coroutines continuation internal that only CoroutineBlock case 9 uses; the
// plainest form that lets that code compile.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class ResumableContinuation : Continuation<Any?> {
    override val context: CoroutineContext get() = EmptyCoroutineContext

    open fun currentState(): Any? = null

    override fun resumeWith(result: Result<Any?>) {
    }
}
