/*
 * Seeds a shared holder from a store snapshot and runs each registered initializer against one
 * DataInitializer. It then blocks further updates and reports the final value, its hash and the
 * store version.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class InitializeAllCoroutine(
    private val store: Store,
    private val initializers: InitializerList
) {
    suspend fun run(): ResultTriple {
        val mutex = Mutex()
        val state = BooleanHolder()
        val result = OutputHolder()
        result.value = store.readSnapshot(true).value

        val dataInitializer = DataInitializer(mutex, state, result, store)

        val list = initializers.list
        if (list != null) {
            for (initializer in list) {
                initializer(dataInitializer)
            }
        }

        // The flag is set under the same mutex, so an in-flight updateData finishes first and any
        // later call throws.
        initializers.list = null
        mutex.lock()
        try {
            state.value = true
        } finally {
            mutex.unlock()
        }

        val value = result.value
        // A null value hashes to 0.
        val hash = value?.hashCode() ?: 0
        val version = store.versionTracker().currentVersion()
        return ResultTriple(value, hash, version)
    }
}
