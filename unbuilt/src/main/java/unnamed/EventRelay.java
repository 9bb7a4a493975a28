/*
 * Forwards media load events to a dispatcher's executor as posted tasks, one task type per event.
 * Before posting, each event's listener context is matched against the route's active period list
 * and rewritten to carry the route's uid. Events whose context matches no active period are
 * dropped. The incoming int argument is not used; every posted pair carries the route's index
 * instead.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;

public final class EventRelay implements EventListener, ListenerBase {
    public final Dispatcher dispatcher;
    public final RouteInfo routeInfo;

    public EventRelay(Dispatcher dispatcher, RouteInfo routeInfo) {
        this.dispatcher = dispatcher;
        this.routeInfo = routeInfo;
    }

    @Override // unnamed.EventListener
    public final void onUpstreamDiscarded(int i, ListenerContext listenerContext, LoadInfo loadInfo, MediaData mediaData, int i2) {
        // A null pair means the event belongs to no active period of this route, so nothing is
        // posted.
        Pair resolveEventId = resolveEventId(listenerContext);
        if (resolveEventId != null) {
            CountedLoadTask task = new CountedLoadTask(this, resolveEventId, loadInfo, mediaData, i2);
            ((TaskExecutor) this.dispatcher.executor).post(task);
        }
    }

    @Override // unnamed.EventListener
    public final void onDownstreamFormatChanged(int i, ListenerContext listenerContext, MediaData mediaData) {
        Pair resolveEventId = resolveEventId(listenerContext);
        if (resolveEventId != null) {
            RelayTask task = new RelayTask(this, resolveEventId, mediaData, (byte) 18);
            ((TaskExecutor) this.dispatcher.executor).post(task);
        }
    }

    @Override // unnamed.EventListener
    public final void onLoadError(int i, ListenerContext listenerContext, LoadInfo loadInfo, MediaData mediaData, IOException iOException, boolean z) {
        Pair resolveEventId = resolveEventId(listenerContext);
        if (resolveEventId != null) {
            LoadErrorTask task = new LoadErrorTask(this, resolveEventId, loadInfo, mediaData, iOException, z);
            ((TaskExecutor) this.dispatcher.executor).post(task);
        }
    }

    @Override // unnamed.EventListener
    public final void onLoadCanceled(int i, ListenerContext listenerContext, LoadInfo loadInfo, MediaData mediaData) {
        Pair resolveEventId = resolveEventId(listenerContext);
        if (resolveEventId != null) {
            // LoadTask serves both canceled and completed loads; the byte argument, 1 here and 0
            // in onLoadCompleted, tells them apart.
            LoadTask task = new LoadTask(this, resolveEventId, loadInfo, mediaData, (byte) 1);
            ((TaskExecutor) this.dispatcher.executor).post(task);
        }
    }

    @Override // unnamed.EventListener
    public final void onLoadCompleted(int i, ListenerContext listenerContext, LoadInfo loadInfo, MediaData mediaData) {
        Pair resolveEventId = resolveEventId(listenerContext);
        if (resolveEventId != null) {
            LoadTask task = new LoadTask(this, resolveEventId, loadInfo, mediaData, (byte) 0);
            ((TaskExecutor) this.dispatcher.executor).post(task);
        }
    }

    /**
     * A null context is not dropped: it yields a pair of the route index and null. A non-null
     * context matches on sequenceNumber alone, and the first match wins. The copy's period uid
     * becomes the pair of the route uid and the original period uid, so that uid names the route
     * as well.
     */
    public final Pair resolveEventId(ListenerContext listenerContext) {
        ListenerContext listenerContext2 = null;
        if (listenerContext != null) {
            int i = 0;
            while (true) {
                ArrayList arrayList = this.routeInfo.activePeriodIds;
                if (i >= arrayList.size()) {
                    break;
                } else if (((ListenerContext) arrayList.get(i)).sequenceNumber == listenerContext.sequenceNumber) {
                    listenerContext2 = listenerContext.copyWithPeriodUid(Pair.create(this.routeInfo.uid, listenerContext.periodUid));
                    break;
                } else {
                    i++;
                }
            }
            if (listenerContext2 == null) {
                return null;
            }
        }
        RouteInfo route = this.routeInfo;
        return Pair.create(route.index, listenerContext2);
    }
}
