/*
 * Dispatches the adapter configs of one ad response under a parallelism limit, keeps configs that
 * share a group key from running together, and lets exclusive configs run alone. The constructor
 * records each config's position in the response; pollNext hands out the next eligible config.
 * Callers report back through setCallback with a loaded adapter or through removeRequest to drop a
 * config. Once no config with a lower position can still produce a result, finish completes the
 * ResultFuture with the best adapter or an AdLoadException. Every method except the constructor
 * synchronizes on the instance.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RequestQueue {
    /**
     * Maps each config to its position in the response; a lower position wins. If two configs are
     * equal, put keeps the later position.
     */
    public final HashMap<AdapterConfig, Integer> requestIndices = new HashMap<>();
    public final ArrayList<AdapterConfig> queue = new ArrayList<>();
    public final ArrayList<AdapterConfig> activeRequests = new ArrayList<>();
    /**
     * Group keys of dispatched configs; a queued config whose key is here is skipped by pollNext.
     */
    public final HashSet<String> activeTags = new HashSet<>();
    public final int maxConcurrent;
    public final AdapterScheduler scheduler;
    public final ResultFuture completer;
    public final String tag;
    /**
     * Position of the best adapter loaded so far; Integer.MAX_VALUE means none yet.
     */
    public int bestIndex;
    public LoadedAdapter pendingCallback;
    public AdapterConfig pendingRequest;
    /**
     * Set when an exclusive config is dispatched; it blocks all further dispatch until setCallback
     * or removeRequest clears it.
     */
    public boolean barrierActive;

    public RequestQueue(AdResponse adConfig, AdapterScheduler scheduler, ResultFuture completer) {
        this.bestIndex = Integer.MAX_VALUE;
        this.barrierActive = false;
        this.maxConcurrent = ((ResponseSettings) adConfig.body.settings).maxParallel;
        this.scheduler = scheduler;
        this.completer = completer;
        this.tag = AdResponseNames.describe(adConfig);
        List<AdapterConfig> queueItems = (List<AdapterConfig>) adConfig.body.adapters;
        for (int i = 0; i < queueItems.size(); i++) {
            this.requestIndices.put(queueItems.get(i), i);
        }
        this.queue.addAll(queueItems);
    }

    public final boolean canDispatch() {
        synchronized (this) {
            if (this.barrierActive) {
                return false;
            } else if (!this.queue.isEmpty() && this.queue.get(0).exclusive && !this.activeRequests.isEmpty()) {
                return false;
            } else if (isDone() || this.activeRequests.size() >= this.maxConcurrent || !hasDispatchable(false)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Scans the queue in order, and the first config not blocked by its group key decides the
     * result. It returns true if that config's position is below bestIndex and false if above. An
     * equal position keeps scanning. For example, with bestIndex 2, a first eligible config at
     * position 3 returns false. With ignoreTag, group keys are not checked.
     */
    public final boolean hasDispatchable(boolean ignoreTag) {
        synchronized (this) {
            ArrayList<AdapterConfig> arrayList = this.queue;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                AdapterConfig request = (AdapterConfig) obj;
                Integer num = this.requestIndices.get(request);
                // A config missing from the map counts as MAX_VALUE and so can never beat
                // bestIndex.
                int index = num != null ? num : Integer.MAX_VALUE;
                if (ignoreTag || !this.activeTags.contains(request.groupKey)) {
                    int i2 = this.bestIndex;
                    if (index < i2) {
                        return true;
                    }
                    if (index > i2) {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    public final AdapterConfig pollNext() {
        AdapterConfig removed;
        synchronized (this) {
            if (!canDispatch()) {
                return null;
            }
            int i = 0;
            while (true) {
                if (i >= this.queue.size()) {
                    removed = null;
                    break;
                }
                AdapterConfig request = this.queue.get(i);
                String reqTag = request.groupKey;
                if (!this.activeTags.contains(reqTag)) {
                    if (request.exclusive) {
                        this.barrierActive = true;
                    }
                    // TextUtils.isEmpty also covers null, so configs with no group key are not
                    // recorded and never block each other.
                    if (!TextUtils.isEmpty(reqTag)) {
                        this.activeTags.add(reqTag);
                    }
                    this.activeRequests.add(request);
                    removed = this.queue.remove(i);
                    break;
                }
                i++;
            }
            return removed;
        }
    }

    /**
     * Clears the barrier and the active entry but leaves the group key in activeTags, so pollNext
     * keeps skipping configs that share that key.
     */
    public final synchronized void setCallback(LoadedAdapter callback, AdapterConfig request) {
        Integer index;
        this.barrierActive = false;
        this.activeRequests.remove(request);
        if (!isDone()) {
            Integer requestIndex = this.requestIndices.get(request);
            if (requestIndex != null) {
                index = requestIndex;
            } else {
                index = Integer.valueOf(Integer.MAX_VALUE);
            }
            // Auto-unboxes and compares positions. With bestIndex 1, a result from position 4 is
            // cancelled. An equal position is not greater, so it replaces the current one.
            if (index > this.bestIndex) {
                this.scheduler.cancel(request);
                return;
            }
            if (this.pendingCallback != null) {
                // Cancels the adapter being replaced before the new one is stored.
                this.scheduler.cancel(this.pendingRequest);
            }
            this.bestIndex = index;
            this.pendingCallback = callback;
            this.pendingRequest = request;
            // Completes as soon as nothing queued or active could still beat the new best.
            if (!hasPendingWork()) {
                finish();
            }
        } else {
            // The future is already complete, so the late adapter is discarded.
            callback.discard();
        }
    }

    public final synchronized void removeRequest(AdapterConfig request) {
        this.barrierActive = false;
        this.activeRequests.remove(request);
        this.activeTags.remove(request.groupKey);
        // If nothing loaded and no work remains, finish fails the future.
        if (!isDone() && !hasPendingWork()) {
            finish();
        }
    }

    public final synchronized boolean isDone() {
        return completer.isDone();
    }

    public final boolean hasPendingWork() {
        synchronized (this) {
            // Passes true so that configs only waiting on a busy group key still count as pending.
            if (hasDispatchable(true)) {
                return true;
            }
            if (hasActiveBelowBest()) {
                return true;
            }
            return false;
        }
    }

    public final boolean hasActiveBelowBest() {
        synchronized (this) {
            for (AdapterConfig activeKey : this.activeRequests) {
                Integer activeKeyIndex = requestIndices.get(activeKey);
                if ((activeKeyIndex != null ? activeKeyIndex : Integer.MAX_VALUE) < bestIndex) {
                    return true;
                }
            }
            return false;
        }
    }

    public final synchronized void finish() {
        // pendingRequest is null here when nothing has loaded.
        this.scheduler.finishWith(this.pendingRequest);
        if (pendingCallback != null) {
            completer.set(pendingCallback);
        } else {
            completer.setException(new AdLoadException(3, tag));
        }
    }
}
