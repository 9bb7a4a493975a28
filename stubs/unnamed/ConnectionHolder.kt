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

    // The invalidation tracker role (ConditionalRunLambda): its implementation and its two refresh callbacks.
    @JvmField
    val tracker = Tracker()

    fun i(): Tracker = tracker

    class Tracker {
        @JvmField
        val b = Implementation()

        @JvmField
        val e: Any? = null

        @JvmField
        val f: Any? = null
    }

    class Implementation {
        suspend fun q() {
        }

        fun h(onRefreshScheduled: Any?, onRefreshCompleted: Any?) {
        }
    }
}
