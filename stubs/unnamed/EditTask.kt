// Stand-in for an AndroidX DataStore internal that only the DataStore role of CoroutineBlock uses; the
// plainest form that lets that code compile.
package unnamed

class EditTask(@JvmField val transform: Function1<*, *>, completion: Any?)
