// Stand-in for a kotlinx-coroutines Deferred internal that only MultiActionCoroutine uses; it has no value.
package unnamed

class DeferredResult {
    suspend fun await(): Any? = null
}
