// Stand-in for kotlin.coroutines.CoroutineContext.Key under its renamed name: extends it. The companion lets
// Kotlin callers look a context up by this key, as with the served keys.
package unnamed

interface ContextKey : kotlin.coroutines.CoroutineContext.Key<ContextElement2> {
    companion object : ContextKey
}
