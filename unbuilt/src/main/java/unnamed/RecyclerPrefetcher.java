/*
 * Prefetches RecyclerView items ahead of scrolling within a frame deadline. setPrefetchVector
 * records a view's scroll deltas and posts this runnable once per pending run. run derives a
 * deadline from the latest drawing time of the visible views and calls prefetchViews.
 * prefetchViews gathers positions from each view's z0 registry into reusable tasks, sorts them,
 * and fetches each one through prefetchPosition. It then goes one level into a nested RecyclerView
 * held by a fetched holder. views and prefetchTasks persist across runs.
 */
package unnamed;

import android.os.Trace;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class RecyclerPrefetcher implements Runnable {
    public static final ThreadLocal localState = new ThreadLocal();
    public static final sp priorityComparator = new sp(3);
    public long prefetchDeadline;
    public ArrayList prefetchTasks;
    public long timeOffsetNanos;
    public ArrayList views;

    /**
     * Returns null without fetching when an attached child already holds this position and h() is
     * false on it. Otherwise it fetches from the view's cache with the deadline and hands the
     * holder back to the cache: to g when g() is true and h() is false, and to a(holder, false)
     * otherwise. R and S(false) bracket the fetch, with S in finally so it runs even if the fetch
     * throws.
     */
    public static h82 prefetchPosition(RecyclerView view, int position, long deadlineNs) {
        boolean skip = false;
        int attachedCount = view.e.D();
        int i = 0;
        while (true) {
            if (i >= attachedCount) {
                break;
            }
            View attachedView = view.e.C(i);
            h82 attachedHolder = RecyclerView.J(attachedView);
            if (attachedHolder.c == position && !attachedHolder.h()) {
                skip = true;
                break;
            }
            i++;
        }
        if (skip) {
            return null;
        }
        y72 lockedCache = view.b;
        h82 holder = null;
        try {
            view.R();
            holder = lockedCache.j(position, deadlineNs);
            if (holder != null) {
                if (holder.g() && !holder.h()) {
                    lockedCache.g(holder.a);
                } else {
                    lockedCache.a(holder, false);
                }
            }
            return holder;
        } finally {
            view.S(false);
        }
    }

    public final void setPrefetchVector(RecyclerView view, int x, int y) {
        // Posts only when view.L is true and no run is pending; prefetchDeadline stays nonzero
        // until run resets it. The deltas below are stored either way.
        if (view.L && this.prefetchDeadline == 0) {
            this.prefetchDeadline = view.getNanoTime();
            view.post(this);
        }
        qs0 state = view.z0;
        state.b = x;
        state.c = y;
    }

    public final void prefetchViews(long deadline) {
        ArrayList freeTasks = this.prefetchTasks;
        int i = 0;
        ArrayList viewsCopy = this.views;
        int size = viewsCopy.size();
        // Window visibility 0 is View.VISIBLE, so hidden views add no tasks. This first pass only
        // refreshes each registry and sums its d counts, so the task list is sized once.
        for (int i2 = 0; i2 < size; i2++) {
            RecyclerView attached = (RecyclerView) viewsCopy.get(i2);
            if (attached.getWindowVisibility() == 0) {
                attached.z0.b(attached, false);
                i = attached.z0.d + i;
            }
        }
        freeTasks.ensureCapacity(i);
        int taskCount = 0;
        for (int i3 = 0; i3 < size; i3++) {
            RecyclerView attached2 = (RecyclerView) viewsCopy.get(i3);
            if (attached2.getWindowVisibility() == 0) {
                qs0 attachedState = attached2.z0;
                // Velocity is |dx| + |dy|. The registry array a holds pairs, with the position at
                // the even index and the distance after it. Example: dx -30 and dy 10 give 40, so
                // a distance of 25 marks the task immediate and a distance of 60 does not.
                int viewVelocity = Math.abs(attachedState.b) + Math.abs(attachedState.c);
                for (int j = 0; j < attachedState.d * 2; j += 2) {
                    // Task objects are reused across runs; a slot beyond the current list size is
                    // created once and kept in prefetchTasks.
                    rs0 nextFree = freeTasks.size() > taskCount ? (rs0) freeTasks.get(taskCount) : null;
                    if (nextFree == null) {
                        nextFree = new rs0();
                        freeTasks.add(nextFree);
                    }
                    int adapterPosition = attachedState.a[j + 1];
                    boolean compareImmediate = adapterPosition <= viewVelocity;
                    nextFree.a = compareImmediate;
                    nextFree.b = viewVelocity;
                    nextFree.c = adapterPosition;
                    nextFree.d = attached2;
                    nextFree.e = attachedState.a[j];
                    taskCount++;
                }
            }
        }
        Collections.sort(freeTasks, priorityComparator);
        int k = 0;
        while (true) {
            if (k >= freeTasks.size()) {
                break;
            }
            rs0 tasks = (rs0) freeTasks.get(k);
            // A task with no view marks the end of the tasks filled in this run, so processing
            // stops there.
            if (tasks.d == null) {
                break;
            }
            // Immediate tasks get an unlimited deadline, so they are fetched even after the frame
            // budget is spent; other tasks must fit before deadline.
            long deadlineNs = tasks.a ? Long.MAX_VALUE : deadline;
            h82 holder = prefetchPosition(tasks.d, tasks.e, deadlineNs);
            // Nested prefetch happens only when the holder refers to a RecyclerView and g() is
            // true with h() false; a null from holder.b.get() skips it.
            if (holder != null && holder.b != null && holder.g() && !holder.h()) {
                RecyclerView nestedView = (RecyclerView) holder.b.get();
                if (nestedView != null) {
                    // When the nested view has W set and attached children, its i0 is told to
                    // finish, its layout manager passes views to the scrap cache, and the cache is
                    // cleared before positions are prefetched.
                    if (nestedView.W && nestedView.e.D() != 0) {
                        y72 scrapCache = nestedView.b;
                        if (nestedView.i0 != null) {
                            nestedView.i0.e();
                        }
                        r72 layoutManager = nestedView.G;
                        if (layoutManager != null) {
                            layoutManager.l0(scrapCache);
                            nestedView.G.m0(scrapCache);
                        }
                        ((ArrayList) scrapCache.d).clear();
                        scrapCache.e();
                    }
                    qs0 nestedPrefetch = nestedView.z0;
                    // true asks for the nested registry's positions; the nested fetches below use
                    // the frame deadline, never the unlimited one.
                    nestedPrefetch.b(nestedView, true);
                    if (nestedPrefetch.d != 0) {
                        try {
                            int traceDepth = cv2.a;
                            Trace.beginSection("RV Nested Prefetch");
                            e82 prefetchLayoutState = nestedView.A0;
                            k72 adapter = nestedView.F;
                            prefetchLayoutState.d = 1;
                            prefetchLayoutState.e = adapter.a();
                            prefetchLayoutState.g = false;
                            prefetchLayoutState.h = false;
                            prefetchLayoutState.i = false;
                            for (int m = 0; m < nestedPrefetch.d * 2; m = m + 2) {
                                prefetchPosition(nestedView, nestedPrefetch.a[m], deadline);
                            }
                        } finally {
                            int traceDepth2 = cv2.a;
                            Trace.endSection();
                        }
                    }
                }
            }
            // Clearing each used task drops its view reference and leaves d null, so a slot not
            // refilled in a later run acts as the end marker.
            tasks.a = false;
            tasks.b = 0;
            tasks.c = 0;
            tasks.d = null;
            tasks.e = 0;
            k++;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList attached = this.views;
        try {
            int traceDepth = cv2.a;
            Trace.beginSection("RV Prefetch");
            if (!attached.isEmpty()) {
                int size = attached.size();
                long attachedDrawingTime = 0;
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    RecyclerView view = (RecyclerView) attached.get(i);
                    if (view.getWindowVisibility() == 0) {
                        // The deadline base is the latest drawing time, in milliseconds, among the
                        // visible views.
                        attachedDrawingTime = Math.max(view.getDrawingTime(), attachedDrawingTime);
                    }
                    i++;
                }
                // If no view is visible, the maximum stays 0 and nothing is prefetched. Example: a
                // drawing time of 16 ms and an offset of 4,000,000 ns give a deadline of
                // 20,000,000 ns.
                if (attachedDrawingTime != 0) {
                    prefetchViews(TimeUnit.MILLISECONDS.toNanos(attachedDrawingTime) + this.timeOffsetNanos);
                }
            }
        } finally {
            // Reset in finally so the next setPrefetchVector call can post again even if
            // prefetching threw.
            this.prefetchDeadline = 0;
            int traceDepth2 = cv2.a;
            Trace.endSection();
        }
    }
}
