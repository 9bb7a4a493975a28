// Stand-in for Room's Transactor (a pooled connection that runs transactions) under its renamed name; only
// ConditionalRunLambda (an orphan) uses it. The plainest form that lets that code compile.
package unnamed

interface mv2 {
    suspend fun b(): Boolean

    suspend fun d(type: lv2, block: e10): Any?
}
