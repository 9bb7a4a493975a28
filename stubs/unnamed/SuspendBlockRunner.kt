// Stand-in for the kotlinx.coroutines Flow role (a flow whose collect is a suspending call), named as its callers
// name it. Kotlin, because Java cannot declare the suspending member its implementers override.
package unnamed

interface SuspendBlockRunner {
    suspend fun collect(collector: ValueCollector)
}
