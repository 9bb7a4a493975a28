// Stand-in for an AndroidX DataStore internal that only a DataStore role of the merged dispatch classes
// uses; the plainest form that lets that code compile.
package unnamed

class SyncTask {
    @JvmField
    val delegate = Delegate()

    class Delegate {
        suspend fun awaitPending() {
        }
    }
}
