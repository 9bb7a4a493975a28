// Stand-in for a Room internal that only a Room role of CoroutineBlock uses; the plainest form that
// lets that code compile.
package unnamed

class ConnectionHolder {
    lateinit var connection: Connection

    @JvmField
    val connectionManager = Manager()

    fun isConnected(): Boolean = false

    fun isAuthenticated(): Boolean = false

    interface Connection {
        suspend fun execute(task: ConnectionTask): Any?
    }

    class Manager {
        @JvmField
        var strategy: Any? = null
    }
}
