// Stand-in for Room's RawConnectionAccessor (a pooled connection's raw SQLite connection) under its renamed name;
// only ConditionalRunLambda (an orphan) uses it.
package unnamed

interface w62 {
    fun c(): Any?
}
