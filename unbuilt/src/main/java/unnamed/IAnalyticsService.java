/*
 * Declares the calls a client makes to a service through Android's IInterface, so an
 * implementation can sit behind a Binder in another process. Most calls identify the app with an
 * AppInfoParcel and return nothing. The queries return lists, an instance id string, a byte array
 * or a SessionInfo. Several calls take two or three plain strings in a row, so callers and
 * implementations must agree on each position.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IAnalyticsService extends IInterface
{
    void resetData(final AppInfoParcel p0);
    
    void registerListener(final AppInfoParcel p0, final ListenerParcel p1);
    
    void logEventWithCallback(final AppInfoParcel p0, final Bundle p1, final ResultCallback p2);
    
    void logEventAt(final long p0, final String p1, final String p2, final String p3);
    
    String getAppInstanceId(final AppInfoParcel p0);
    
    List getConditionalUserProperties(final String p0, final String p1, final AppInfoParcel p2);
    
    void storeEvent(final EventParcel p0, final AppInfoParcel p1);
    
    void disableCollection(final AppInfoParcel p0);
    
    List getUserPropertyValues(final String p0, final String p1, final String p2, final boolean p3);
    
    void endSession(final AppInfoParcel p0);
    
    void startSession(final AppInfoParcel p0);
    
    void pauseSession(final AppInfoParcel p0);
    
    /**
     * Returns raw bytes rather than a parcel, so the caller decodes the result itself.
     */
    byte[] getSerializedData(final String p0, final ActionParcel p1);
    
    List getUserPropertiesByOrigin(final String p0, final String p1, final String p2);
    
    void flushData(final AppInfoParcel p0);
    
    void clearStoredData(final AppInfoParcel p0);
    
    void setDefaultEventParams(final Bundle p0, final AppInfoParcel p1);
    
    void setConditionalUserProperty(final UserPropertyParcel p0, final AppInfoParcel p1);
    
    List fetchUserProperties(final String p0, final String p1, final boolean p2, final AppInfoParcel p3);
    
    void executeAction(final ActionParcel p0, final AppInfoParcel p1);
    
    void setSessionCallback(final AppInfoParcel p0, final SessionParcel p1, final SessionCallback p2);
    
    SessionInfo getSessionInfo(final AppInfoParcel p0);
}
