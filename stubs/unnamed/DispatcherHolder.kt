// Stand-in for a kotlinx.coroutines internal under its renamed name: a holder of the mutex that a locked run
// takes (AssetImportCoroutine.runWithLock) and of the default dispatcher (read by ActionLambda kind 6).
package unnamed

class DispatcherHolder {
    @JvmField
    var mutex: Any? = ReentrantMutex()

    companion object {
        @JvmField
        val DEFAULT: TaskDispatcher = TaskDispatcher()
    }
}
