// Stand-in for an AndroidX DataStore internal that only the DataStore role of CoroutineBlock uses; the
// plainest form that lets that code compile.
package unnamed

class TransformTask(@JvmField val editTask: EditTask, completion: Any?, @JvmField val kind: Int)
