// Stand-in for a library result type that only CoroutineBlock case 9 reads.
package unnamed

open class QueryResult
