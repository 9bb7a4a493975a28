// Stand-in for a kotlinx-coroutines or Room internal that only a library role of CoroutineBlock uses;
// the plainest form that lets that code compile.
package unnamed

interface Producer {
    suspend fun produceInto(target: ProducerTarget)
}
