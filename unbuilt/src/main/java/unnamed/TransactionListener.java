/*
 * Keeps the owner's transaction tracker in step with SQLite transactions. onBegin requires no open
 * transaction and takes the next id from the counter. onCommit requires an open one and resets
 * currentId to -1, and onRollback leaves the tracker as it is.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

public final class TransactionListener implements SQLiteTransactionListener {
    public final EventStore owner;

    public TransactionListener(EventStore owner) {
        this.owner = owner;
    }

    @Override
    public final void onBegin() {
        TransactionTracker transactionState = owner.transactionTracker;
        Log2.checkState(transactionState.currentId == -1L, "Starting a transaction without committing the previous one");
        LongCounter clock = (LongCounter) transactionState.idSource;
        {
            // Ids increase by one per begin: a counter at 4 yields id 5, commit sets -1, and the
            // next begin yields 6.
            long transactionId = ((LongCounter) clock).value + 1L;
            ((LongCounter) clock).value = transactionId;
            transactionState.currentId = transactionId;
            return;
        }
    }

    @Override
    public final void onCommit() {
        TransactionTracker transactionState = owner.transactionTracker;

        long transactionId = transactionState.currentId;
        boolean hasTransaction = transactionId != -1L;
        Log2.checkState(hasTransaction, "Committing a transaction without having started one");

        transactionId = -1L;
        transactionState.currentId = transactionId;
    }

    @Override
    public final void onRollback() {
    }
}
