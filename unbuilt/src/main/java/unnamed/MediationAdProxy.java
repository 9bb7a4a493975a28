/*
 * Forwards calls to a remote mediation adapter over Binder. Each method fills a Parcel from
 * obtainData in a fixed order and sends it under a numeric transaction code. Calls with no result
 * go through transactAndRecycle; calls with a result use transactForReply and read the reply, and
 * most of them recycle it afterwards. The write order and the code must match what the receiving
 * side reads, so reordering writes or changing a code breaks the call. Four getters share one
 * lookup: a null binder gives null, a local object found through queryLocalInterface for the
 * descriptor is returned as is, and any other binder is wrapped.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MediationAdProxy extends BinderProxyBase implements MediationAdInterface {
   /**
    * Sends only the wrapped object, under code 39.
    */
   @Override
   public final void destroyAd(WrappedObject wrapped) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      transactAndRecycle(data, 39);
   }

   /**
    * Writes the wrapped object, the request, two strings and the callback, in that order, under
    * code 7.
    */
   @Override
   public final void loadInterstitialAd(WrappedObject wrapped, AdRequestParcel request, String first, String second, AdapterCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      data.writeString(second);
      ParcelHelper.writeInterface(data, callback);
      transactAndRecycle(data, 7);
   }

   /**
    * Writes the same first five values as loadInterstitialAd, then the options parcelable and the
    * names string list, under code 14.
    */
   @Override
   public final void loadNativeAd(WrappedObject wrapped, AdRequestParcel request, String first, String second, AdapterCallback callback, NativeOptionsParcel options, ArrayList names) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      data.writeString(second);
      ParcelHelper.writeInterface(data, callback);
      ParcelHelper.writeParcelable(data, options);
      data.writeStringList(names);
      transactAndRecycle(data, 14);
   }

   /**
    * The flag travels as an int, 1 for true and 0 for false, under code 25.
    */
   @Override
   public final void setImmersiveMode(boolean enabled) {
      Parcel data = this.obtainData();
      ClassLoader loader = ParcelHelper.classLoader;
      data.writeInt(enabled ? 1 : 0);
      transactAndRecycle(data, 25);
   }

   /**
    * Sends code 26. The handle is taken from the reply's strong binder before the reply is
    * recycled.
    */
   @Override
   public final VideoControllerHandle getVideoController() {
      Parcel reply = transactForReply(this.obtainData(), 26);
      VideoControllerHandle controller = VideoControllerBinder.fromBinder(reply.readStrongBinder());
      reply.recycle();
      return controller;
   }

   /**
    * The entries go through writeTypedList, so each element is written as a Parcelable; the call
    * uses code 31.
    */
   @Override
   public final void requestNativeAds(WrappedObject wrapped, InitCallback callback, ArrayList entries) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeInterface(data, callback);
      data.writeTypedList(entries);
      transactAndRecycle(data, 31);
   }

   /**
    * Sends code 36. A same-process object that is an InterscrollerAdHandle is returned directly;
    * otherwise a new InterscrollerAdHandle wraps the binder.
    */
   @Override
   public final InterscrollerAdHandle getInterscrollerAd() {
      Parcel reply = transactForReply(this.obtainData(), 36);
      IBinder binder = reply.readStrongBinder();
      InterscrollerAdHandle result;
      if (binder == null) {
         result = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
         if (local instanceof InterscrollerAdHandle) {
            result = (InterscrollerAdHandle)local;
         } else {
            result = new InterscrollerAdHandle(binder);
         }
      }

      reply.recycle();
      return result;
   }

   /**
    * Writes the wrapped object, the request, one string and the callback under code 32.
    * loadAdWithTag and loadAdWithCallback use this same layout with codes 28 and 38.
    */
   @Override
   public final void loadRewardedAd(WrappedObject wrapped, AdRequestParcel request, String first, AdapterCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      ParcelHelper.writeInterface(data, callback);
      transactAndRecycle(data, 32);
   }

   /**
    * Sends only the wrapped object, under code 30.
    */
   @Override
   public final void pauseAd(WrappedObject wrapped) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      transactAndRecycle(data, 30);
   }

   /**
    * Uses the same lookup as getInterscrollerAd under code 16. The fallback wrapper is given the
    * content mapper descriptor and kind 7.
    */
   @Override
   public final ContentAdMapperHandle getNativeContentAdMapper() {
      Parcel reply = transactForReply(this.obtainData(), 16);
      IBinder binder = reply.readStrongBinder();
      ContentAdMapperHandle result;
      if (binder == null) {
         result = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
         if (local instanceof ContentAdMapperHandle) {
            result = (ContentAdMapperHandle)local;
         } else {
            result = new ContentAdMapperHandle(binder, "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper", (byte)7);
         }
      }

      reply.recycle();
      return result;
   }

   /**
    * The request is written before the string, the reverse of the parameter order, under code 11.
    */
   @Override
   public final void setAppSettings(String value, AdRequestParcel request) {
      Parcel data = this.obtainData();
      ParcelHelper.writeParcelable(data, request);
      data.writeString(value);
      transactAndRecycle(data, 11);
   }

   /**
    * Sends an empty parcel under code 9. stopAd, pauseAdView, destroyAdView and resumeAdView
    * differ from this only in their codes: 12, 4, 5 and 8.
    */
   @Override
   public final void resumeAd() {
      Parcel data = this.obtainData();
      transactAndRecycle(data, 9);
   }

   /**
    * Reads one AdapterVersionParcel through its CREATOR under code 33; getSdkVersion does the same
    * under code 34.
    */
   @Override
   public final AdapterVersionParcel getVersionInfo() {
      Parcel reply = transactForReply(this.obtainData(), 33);
      AdapterVersionParcel version = (AdapterVersionParcel)ParcelHelper.readParcelable(reply, AdapterVersionParcel.CREATOR);
      reply.recycle();
      return version;
   }

   /**
    * Sends only the wrapped object, under code 21.
    */
   @Override
   public final void showAd(WrappedObject wrapped) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      transactAndRecycle(data, 21);
   }

   /**
    * The size spec is written before the request. loadAppOpenAd writes the identical layout under
    * code 6 instead of 35.
    */
   @Override
   public final void loadRewardedVideoAd(WrappedObject wrapped, AdSizeSpec size, AdRequestParcel request, String first, String second, AdapterCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, size);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      data.writeString(second);
      ParcelHelper.writeInterface(data, callback);
      transactAndRecycle(data, 35);
   }

   @Override
   public final void loadAppOpenAd(WrappedObject wrapped, AdSizeSpec size, AdRequestParcel request, String first, String second, AdapterCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, size);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      data.writeString(second);
      ParcelHelper.writeInterface(data, callback);
      transactAndRecycle(data, 6);
   }

   @Override
   public final void loadAdWithTag(WrappedObject wrapped, AdRequestParcel request, String first, AdapterCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      ParcelHelper.writeInterface(data, callback);
      transactAndRecycle(data, 28);
   }

   /**
    * Any nonzero int in the reply means true; the call uses code 13. isLoading reads its answer
    * the same way under code 22.
    */
   @Override
   public final boolean isInitialized() {
      Parcel reply = transactForReply(this.obtainData(), 13);
      ClassLoader loader = ParcelHelper.classLoader;
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }

   /**
    * A null string always fills the third slot, and value is written last, after the callback; the
    * call uses code 10.
    */
   @Override
   public final void showInterstitial(WrappedObject wrapped, AdRequestParcel request, RewardCallback callback, String value) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, request);
      data.writeString((String)null);
      ParcelHelper.writeInterface(data, callback);
      data.writeString(value);
      transactAndRecycle(data, 10);
   }

   @Override
   public final boolean isLoading() {
      Parcel reply = transactForReply(this.obtainData(), 22);
      ClassLoader loader = ParcelHelper.classLoader;
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }

   @Override
   public final void stopAd() {
      Parcel data = this.obtainData();
      transactAndRecycle(data, 12);
   }

   /**
    * Writes the wrapped object, the callback and then the device strings, under code 23.
    */
   @Override
   public final void setTestDevices(WrappedObject wrapped, RewardCallback callback, List devices) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeInterface(data, callback);
      data.writeStringList(devices);
      transactAndRecycle(data, 23);
   }

   /**
    * Sends only the wrapped object, under code 37.
    */
   @Override
   public final void showRewardedAd(WrappedObject wrapped) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      transactAndRecycle(data, 37);
   }

   /**
    * Uses the same lookup under code 27, but the fallback wraps the binder in
    * UnifiedAdMapperProxy.
    */
   @Override
   public final UnifiedAdMapperHandle getUnifiedNativeAdMapper() {
      Parcel reply = transactForReply(this.obtainData(), 27);
      IBinder binder = reply.readStrongBinder();
      UnifiedAdMapperHandle result;
      if (binder == null) {
         result = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
         if (local instanceof UnifiedAdMapperHandle) {
            result = (UnifiedAdMapperHandle)local;
         } else {
            result = new UnifiedAdMapperProxy(binder);
         }
      }

      reply.recycle();
      return result;
   }

   @Override
   public final void loadAdWithCallback(WrappedObject wrapped, AdRequestParcel request, String first, AdapterCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapped);
      ParcelHelper.writeParcelable(data, request);
      data.writeString(first);
      ParcelHelper.writeInterface(data, callback);
      transactAndRecycle(data, 38);
   }

   @Override
   public final AdapterVersionParcel getSdkVersion() {
      Parcel reply = transactForReply(this.obtainData(), 34);
      AdapterVersionParcel version = (AdapterVersionParcel)ParcelHelper.readParcelable(reply, AdapterVersionParcel.CREATOR);
      reply.recycle();
      return version;
   }

   /**
    * Uses the same lookup under code 15. The fallback wrapper is given the app install mapper
    * descriptor and kind 7.
    */
   @Override
   public final AppInstallAdMapperHandle getNativeAppInstallAdMapper() {
      Parcel reply = transactForReply(this.obtainData(), 15);
      IBinder binder = reply.readStrongBinder();
      AppInstallAdMapperHandle result;
      if (binder == null) {
         result = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
         if (local instanceof AppInstallAdMapperHandle) {
            result = (AppInstallAdMapperHandle)local;
         } else {
            result = new AppInstallAdMapperHandle(binder, "com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper", (byte)7);
         }
      }

      reply.recycle();
      return result;
   }

   /**
    * Sends code 2 and hands the reply straight to WrappedObjectReader.fromReply, which reads the
    * result from it.
    */
   @Override
   public final WrappedObject getWrappedContext() {
      return WrappedObjectReader.fromReply(transactForReply(this.obtainData(), 2));
   }

   @Override
   public final void pauseAdView() {
      Parcel data = this.obtainData();
      transactAndRecycle(data, 4);
   }

   @Override
   public final void destroyAdView() {
      Parcel data = this.obtainData();
      transactAndRecycle(data, 5);
   }

   @Override
   public final void resumeAdView() {
      Parcel data = this.obtainData();
      transactAndRecycle(data, 8);
   }

   /**
    * Passes the binder, descriptor and kind unchanged to BinderProxyBase.
    */
   public MediationAdProxy(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }
}
