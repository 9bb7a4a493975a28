/*
 * Adapts a remote native ad delegate to the NativeAd API. Every getter forwards to
 * INativeAdDelegate and turns a RemoteException into a null result, so callers see missing data
 * instead of an exception; the void methods simply swallow it. The constructor copies the
 * binder-backed data once: image entries become TypedHolder2 objects, media contents become
 * VideoControllerWrapper objects, and the icon becomes one TypedHolder2 or null. Each remote step
 * there has its own catch, so a failure keeps whatever was added before it and the later steps
 * still run.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeAdWrapper extends NativeAd {
    /**
     * Remote delegate that every method forwards to; it is set once in the constructor.
     */
    public final INativeAdDelegate delegate;
    public final TypedHolder2 icon;
    /**
     * Filled only in the constructor, from the delegate's image list.
     */
    public final ArrayList images = new ArrayList();
    public final ArrayList videoControllers = new ArrayList();

    public NativeAdWrapper(INativeAdDelegate iNativeAdDelegate) {
        new AtomicLong();
        this.delegate = iNativeAdDelegate;
        TypedHolder2 typedHolder2 = null;
        try {
            List imageList = iNativeAdDelegate.getImages();
            if (imageList != null) {
                // Entries that are not IBinder, or whose binder adapts to null, are skipped, so
                // this list can be shorter than the remote one.
                for (Object item : imageList) {
                    RemoteAdService remoteAdService = null;
                    if (item instanceof IBinder) {
                        remoteAdService = BinderAdapter.asInterface((IBinder) item);
                    }
                    if (remoteAdService != null) {
                        this.images.add(new TypedHolder2(remoteAdService));
                    }
                }
            }
        } catch (RemoteException e) {
            // A failure here ends the image pass but keeps any images already added; the media
            // pass below still runs.
            int i = AppLog.level;
        }
        try {
            List mediaContents = this.delegate.getMediaContents();
            if (mediaContents != null) {
                for (Object item : mediaContents) {
                    MediaContentDelegate mediaContentDelegate = null;
                    if (item instanceof IBinder) {
                        mediaContentDelegate = MediaContentBinder.asInterface((IBinder) item);
                    }
                    if (mediaContentDelegate != null) {
                        this.videoControllers.add(new VideoControllerWrapper(mediaContentDelegate));
                    }
                }
            }
        } catch (RemoteException e2) {
            int i2 = AppLog.level;
        }
        try {
            RemoteAdService iconService = this.delegate.getIcon();
            if (iconService != null) {
                typedHolder2 = new TypedHolder2(iconService);
            }
        } catch (RemoteException e3) {
            int i3 = AppLog.level;
        }
        // icon stays null when the delegate has no icon or when getIcon failed.
        this.icon = typedHolder2;
        try {
            // Each step on the item list provider has its own catch, so a failing getIdentifier
            // does not stop getItems; the outer catch covers only the getItemListProvider calls.
            if (this.delegate.getItemListProvider() != null) {
                ItemListProvider itemListProvider = this.delegate.getItemListProvider();
                ArrayList arrayList = new ArrayList();
                try {
                    itemListProvider.getIdentifier();
                } catch (RemoteException e4) {
                    int i4 = AppLog.level;
                }
                try {
                    ArrayList items = itemListProvider.getItems();
                    for (Object item : items) {
                        RemoteAdService remoteAdService2 = null;
                        if (item instanceof IBinder) {
                            remoteAdService2 = BinderAdapter.asInterface((IBinder) item);
                        }
                        if (remoteAdService2 != null) {
                            arrayList.add(new TypedHolder2(remoteAdService2));
                        }
                    }
                } catch (RemoteException e5) {
                    int i5 = AppLog.level;
                }
            }
        } catch (RemoteException e6) {
            int i6 = AppLog.level;
        }
    }

    /**
     * Returns the delegate's headline, or null when the remote call fails, as the other getters
     * below also do.
     */
    @Override
    public final String a() {
        try {
            return this.delegate.getHeadline();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    @Override
    public final String b() {
        try {
            return this.delegate.getBody();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    /**
     * Wraps the delegate's icon result in an IconImage; null covers both a missing result and a
     * failed call.
     */
    @Override
    public final IconImage c() {
        IconImage iconImage = null;
        try {
            RemoteResult iconResult = this.delegate.getIconResult();
            if (iconResult != null) {
                iconImage = new IconImage(iconResult);
            }
            return iconImage;
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    @Override
    public final AdMediaContent d() {
        try {
            return this.delegate.getMediaContentObject();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    public final void cancelUnconfirmedClick() {
        try {
            this.delegate.cancelUnconfirmedClick();
        } catch (RemoteException e) {
            int i = AppLog.level;
        }
    }

    public final String getStore() {
        try {
            return this.delegate.getStore();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    public final String getAdvertiser() {
        try {
            return this.delegate.getAdvertiser();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    public final String getPrice() {
        try {
            return this.delegate.getPrice();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    /**
     * Returns a boxed value so that null can stand for both a missing rating and a failed call.
     * For example, 4.5 comes back as 4.5.
     */
    public final Double getStarRating() {
        try {
            double starRating = this.delegate.getStarRating();
            // -1.0 marks a missing rating
            if (starRating == -1.0d) {
                return null;
            }
            return Double.valueOf(starRating);
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    public final String getCallToAction() {
        try {
            return this.delegate.getCallToAction();
        } catch (RemoteException e) {
            int i = AppLog.level;
            return null;
        }
    }

    /**
     * Passes the bundle on unchanged; a RemoteException is swallowed, so the caller cannot tell
     * that the event went unrecorded.
     */
    @Override
    public final void recordEvent(Bundle bundle) {
        try {
            this.delegate.recordEventBundle(bundle);
        } catch (RemoteException e) {
            int i = AppLog.level;
        }
    }
}
