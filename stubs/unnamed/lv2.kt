// Stand-in for Room's Transactor.SQLiteTransactionType under its renamed name; only ConditionalRunLambda (an
// orphan) uses it.
package unnamed

enum class lv2 { DEFERRED, IMMEDIATE, EXCLUSIVE }
