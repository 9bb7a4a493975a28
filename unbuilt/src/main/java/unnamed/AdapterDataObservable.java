/*
 * Sends adapter data changes to each registered AdapterObserver's RecyclerView, from the last
 * observer to the first. A full change updates the view's state and requests layout unless update
 * ops are still pending. A range change instead queues an op on the UpdateOpQueue: type 1 for
 * insert, 2 for remove, 4 for change with payload, 8 for move. It ORs that type into
 * existingOpTypes and schedules processing only when the queue goes from empty to one op. Later
 * ops in the same batch then rely on that single schedule.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable<AdapterObserver> {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((AdapterObserver) this.mObservers.get(size)).recyclerView;
            recyclerView.i(null);
            recyclerView.A0.f = true;
            recyclerView.W(true);
            // Layout is requested here only when no queued ops remain, because an empty queue
            // leaves no scheduled processing to trigger one.
            if (!recyclerView.d.hasPendingOps()) {
                recyclerView.requestLayout();
            }
        }
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            AdapterObserver observer = (AdapterObserver) this.mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.i(null);
            UpdateOpQueue updates = recyclerView.d;
            ArrayList pendingOps = (ArrayList) updates.pendingOps;
            // A move to the same position, such as 3 to 3, queues nothing.
            if (fromPosition != toPosition) {
                pendingOps.add(updates.obtainOp(null, 8, fromPosition, toPosition));
                // Bits accumulate, so an insert followed by a move leaves existingOpTypes at 1 | 8
                // = 9.
                updates.existingOpTypes = (updates.existingOpTypes | 8);
                // Only the op that starts an empty queue schedules an update; later ones are
                // handled in that same pass.
                if (pendingOps.size() == 1) {
                    observer.scheduleUpdate();
                }
            }
        }
    }

    /**
     * Queues a type-4 op with the payload for itemCount items from positionStart; note that
     * obtainOp takes its arguments in a different order.
     */
    public final void d(int positionStart, Object payload, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            AdapterObserver observer = (AdapterObserver) this.mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.i(null);
            UpdateOpQueue updates = recyclerView.d;
            ArrayList pendingOps = (ArrayList) updates.pendingOps;
            // A count of zero or less queues nothing and schedules nothing.
            if (itemCount >= 1) {
                pendingOps.add(updates.obtainOp(payload, 4, positionStart, itemCount));
                updates.existingOpTypes = (updates.existingOpTypes | 4);
                if (pendingOps.size() == 1) {
                    observer.scheduleUpdate();
                }
            }
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            AdapterObserver observer = (AdapterObserver) this.mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.i(null);
            UpdateOpQueue updates = recyclerView.d;
            ArrayList pendingOps = (ArrayList) updates.pendingOps;
            // A count of zero or less is ignored, so no empty insert op is queued.
            if (itemCount >= 1) {
                pendingOps.add(updates.obtainOp(null, 1, positionStart, itemCount));
                updates.existingOpTypes = (updates.existingOpTypes | 1);
                if (pendingOps.size() == 1) {
                    observer.scheduleUpdate();
                }
            }
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            AdapterObserver observer = (AdapterObserver) this.mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.i(null);
            UpdateOpQueue updates = recyclerView.d;
            ArrayList pendingOps = (ArrayList) updates.pendingOps;
            // As with inserts, a count below 1 leaves the queue untouched.
            if (itemCount >= 1) {
                pendingOps.add(updates.obtainOp(null, 2, positionStart, itemCount));
                updates.existingOpTypes = (updates.existingOpTypes | 2);
                if (pendingOps.size() == 1) {
                    observer.scheduleUpdate();
                }
            }
        }
    }
}
