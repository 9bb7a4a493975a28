// Stand-in for a kotlinx-coroutines or Room internal that only a library role of CoroutineBlock uses;
// the plainest form that lets that code compile.
package unnamed

class ListDispatchers {
    suspend fun dispatch(items: List<*>, target: DispatchTarget) {
    }

    companion object {
        @JvmField
        val DEFAULT = ListDispatchers()
    }
}
