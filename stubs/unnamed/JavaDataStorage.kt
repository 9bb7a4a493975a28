// Stand-in for an AndroidX DataStore internal that only the DataStore role of CoroutineBlock uses; the
// plainest form that lets that code compile.
package unnamed

class JavaDataStorage {
    @JvmField
    val editing = ThreadLocal<Boolean>()

    @JvmField
    val store = Store()

    class Store {
        suspend fun update(transform: TransformTask): Any? = StoredPreferences()
    }
}
