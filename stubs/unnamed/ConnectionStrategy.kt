// Stand-in for Room's connection manager (useConnection) under a renamed name; only ConnectionCheckCoroutine (an
// orphan) uses it. The plainest form that lets that code compile.
package unnamed

interface ConnectionStrategy {
    suspend fun connect(isReadOnly: Boolean, block: suspend (Any?) -> Any?): Any?
}
