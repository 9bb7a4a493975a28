/*
 * Passes each incoming message to the RemoteService stored in listenerRef and does nothing when
 * none is set. A RemoteException from the call is logged instead of escaping.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteCallForwarder implements RemoteListener {

    public final AtomicReference<RemoteService> listenerRef = new AtomicReference<>();

    @Override
    public void onMessage(MessagePayload msg) {
        // The reference is read once per message, so a listener replaced meanwhile does not affect
        // a call already under way.
        RemoteService listener = listenerRef.get();
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                listener.handleMessage(msg);
            } catch (RemoteException e) {
                int level = AppLog.logLevel;
                AppLog.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException ex) {
                int level = AppLog.logLevel;
                int level1 = AppLog.logLevel;
            }
        }
    }
}
