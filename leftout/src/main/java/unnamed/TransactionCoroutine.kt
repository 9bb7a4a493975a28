/*
 * Runs the stored block against a transactor: directly on (transactor as o62).b() when
 * useTransaction is false, otherwise through transactor.e with mode DEFERRED for read-only work
 * and IMMEDIATE for writes. For writes, the tracker from database.i() brackets e. b.p() runs
 * before and b.f(e, f) after, each only when c() returns false and the AtomicBoolean at
 * tracker.a.f.d is unset.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class TransactionCoroutine(
    private val block: xp0,
    private val database: qc2,
    private val useTransaction: Boolean,
    private val isReadOnly: Boolean
) : suspend (vy1) -> Any? {

    override suspend fun invoke(transactor: vy1): Any? {
        if (!useTransaction) {
            return block.invoke((transactor as o62).b())
        }
        val mode = if (isReadOnly) rv2.DEFERRED else rv2.IMMEDIATE
        if (!isReadOnly) {
            val inTransaction = transactor.c()
            if (!inTransaction) {
                val tracker = database.i()
                if ((tracker.a.f.d as AtomicBoolean).get()) {
                    ErrorLogger.stateError("Database is closed")
                    // If that flag is set, the error is reported and null is returned without
                    // calling e or the block.
                    return null
                }
                tracker.b.p()
            }
        }
        val result = transactor.e(mode, b00(null, block))
        if (isReadOnly) {
            return result
        }
        val stillInTransaction = transactor.c()
        if (!stillInTransaction) {
            val tracker = database.i()
            if (!(tracker.a.f.d as AtomicBoolean).get()) {
                tracker.b.f(tracker.e, tracker.f)
            }
        }
        return result
    }
}
