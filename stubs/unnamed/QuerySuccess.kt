// Stand-in for a library success result that only CoroutineBlock case 9 reads.
package unnamed

class QuerySuccess(@JvmField val code: Int) : QueryResult()
