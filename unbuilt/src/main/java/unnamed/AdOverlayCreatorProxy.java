/*
 * Binder proxy that talks to the given IBinder under a fixed interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends BinderProxyBase implements OverlayCreatorService {
    public AdOverlayCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", (byte) 7);
    }
}
