// Stand-in for the holder of AndroidX DataStore's init tasks (DataStoreImpl initTasks) under a renamed name; only
// InitializeAllCoroutine uses it.
package unnamed

class InitializerList {
    @JvmField
    var list: List<suspend (DataInitializer) -> Unit>? = null
}
