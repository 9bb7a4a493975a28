/*
 * Lets initializers change shared data under a mutex until setup finishes, saving each changed
 * value to the store and to the shared holder.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class DataInitializer(
    private val mutex: Mutex,
    private val state: BooleanHolder,
    private val result: OutputHolder,
    private val repository: Store
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        mutex.lock()
        try {
            // InitializeAllCoroutine sets this flag once every initializer has run, so later calls
            // fail.
            if (state.value) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }

            val newData = transform(result.value)
            // An unchanged result skips the store write.
            if (newData != result.value) {
                repository.store(newData, false)
                result.value = newData
            }
            return result.value
        } finally {
            mutex.unlock()
        }
    }
}
