// Stand-in for a Room-generated DAO holder that only MultiActionCoroutine case 5 uses; the plainest
// form that lets that code compile.
package unnamed

class ProjectLoaderHolder {
    lateinit var projectLoader: Loader

    interface Loader {
        suspend fun loadAll(): Any?
    }
}
