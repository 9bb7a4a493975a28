/*
 * Adapts one wrapped target to many callback, stream and codec interfaces; the byte kind picks the
 * branch in onFailure, run, accept and onSuccess, and most other methods cast target and delegate
 * to it. Constructors either fix kind themselves or take it from the caller. Stream methods
 * forward open, read, getUri, getHeaders, listeners and close to a wrapped StreamSource, and codec
 * methods queue buffers on a MediaCodec. Methods that cast target assume it has that type, so
 * calling one that does not match the construction throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class Wrapper extends StreamSource implements CodecInput, Action, Listener, HandleSource, ResultCallback, LifecycleHooks, Runnable, RequestHandler, TimingReporter, RemoteResultHandler, ValueSource, DatabaseAction, MessageWriter {
   /**
    * Selects among branches in the switch-based methods; a value no case names takes that method's
    * default.
    */
   public final byte kind;
   public final Object target;

   /**
    * Kind 12; setting target.adapter links the writer back to this wrapper, so each references the
    * other.
    */
   public Wrapper(ProtoWriter target) {
      this.kind = 12;
      this.target = target;
      target.adapter = this;
   }

   /**
    * Kind 2; builds cached providers from the component around the context, settings and string,
    * and stores the cached ServiceFactory provider as target. strFactory and configFactory are
    * passed to both the client and the service factories.
    */
   public Wrapper(AdComponent component, Context context, String str, AdSettings settings) {
      this.kind = 2;
      ConstantProvider contextSupplier = ConstantProvider.of(context);
      ConstantProvider settingsSupplier = ConstantProvider.of(settings);
      ConstantProvider strSupplier = ConstantProvider.of(str);
      CachedProvider strFactory = CachedProvider.wrap(new ProviderAdapter(component.baseProvider, (byte)23));
      CachedProvider configFactory = CachedProvider.wrap(new ConfigAdapter(component.configProvider, (byte)2));
      CachedProvider builder = CachedProvider.wrap(
         new ClientFactory(contextSupplier, component.contextProvider, component.versionProvider, strFactory, configFactory, (byte)0)
      );
      this.target = CachedProvider.wrap(
         new ServiceFactory(
            contextSupplier,
            settingsSupplier,
            strSupplier,
            builder,
            strFactory,
            configFactory,
            component.lazyLoader,
            component.executorProvider,
            component.baseProvider
         )
      );
   }

   /**
    * Kind 15 wraps another StreamSource for the delegating stream methods.
    */
   public Wrapper(StreamSource source) {
      this.kind = 15;
      this.target = source;
      Uri uri = Uri.EMPTY;
      Map map = Collections.EMPTY_MAP;
   }

   public Wrapper(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 18; target is an ImmutableHashSet built from the two values 1 and 5.
    */
   public Wrapper() {
      this.kind = 18;
      this.target = ImmutableHashSet.construct(new Object[]{1, 5}, 2);
   }

   /**
    * Kind 19 keeps only the IOException; accept's default branch later hands it to an error
    * listener.
    */
   public Wrapper(LoadTask task, LoadRequest request, LoadInfo info, IOException error, boolean flag) {
      this.kind = 19;
      this.target = error;
   }

   public Wrapper(Object owner, Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   private final void ignoreError(Throwable error) {
      return;
   }

   private final void ignore() {
      return;
   }

   @Override
   public final void setParameters(Bundle parameters) {
      ((MediaCodec)this.target).setParameters(parameters);
   }

   @Override
   public final LoadResult handle(Request request) {
      return ((RequestExecutor)this.target).submit(request);
   }

   @Override
   public final long open(StreamSpec spec) throws StreamOpenException {
      StreamSource source = (StreamSource)this.target;
      Uri uri = spec.uri;
      Map headers = Collections.emptyMap();

      try {
         return source.open(spec);
      } finally {
         source.getUri();
         this.getHeaders();
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      return ((StreamSource)this.target).read(buffer, offset, length);
   }

   @Override
   public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
      ((MediaCodec)this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   @Override
   public final void onActivityResult(Object result) {
      ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.target;
      Intent data = ((ActivityOutcome)result).data;
      int responseCode = BillingResults.fromIntent(data, "ProxyBillingActivityV2").responseCode;
      ResultReceiver receiver = activity.Y;
      if (receiver != null) {
         Bundle extras;
         if (data == null) {
            extras = null;
         } else {
            extras = data.getExtras();
         }

         receiver.send(responseCode, extras);
      }

      activity.finish();
   }

   @Override
   public final void reportTiming(String name, long startMillis, int code) {
      long now = System.currentTimeMillis();
      ((TimingHost)this.target).reporter.logEvent(code, now - startMillis, null, null, name);
   }

   @Override
   public final void reportLatency(int code, long startMillis) {
      long now = System.currentTimeMillis();
      ((TimingHost)this.target).reporter.logDuration(code, now - startMillis);
   }

   @Override
   public final void addListener(TransferObserver observer) {
      observer.getClass();
      ((StreamSource)this.target).addListener(observer);
   }

   @Override
   public final void queueSecureInputBuffer(int index, SampleInfo sample, long presentationTimeUs, int flags) {
      MediaCodec.CryptoInfo cryptoInfo = sample.cryptoInfo;
      ((MediaCodec)this.target).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
   }

   @Override
   public final void onFailure(Throwable error) {
      switch (this.kind) {
         case 1:
            ((AtomicInteger)((CallState)this.target).status).set(-1);
            return;
         default:
            return;
      }
   }

   @Override
   public final void configure(boolean enabled, Context context, EventContext eventContext) {
      return;
   }

   @Override
   public final void onResult(RemoteResult result) {
      try {
         if (false) {
            throw (RemoteException)null;
         }

         ((RemoteCallback)this.target).deliver(result.getPayload());
         return;
      } catch (RemoteException e) {
         int level = AdLog.level;
         return;
      }
   }

   /**
    * Maps the JSON media_type: 0 gives 2, 1 gives 1, and anything else, including a missing key
    * read as -1, gives 3.
    */
   public final int getMediaType() {
      int mediaType = ((JSONObject)this.target).optInt("media_type", -1);
      byte result;
      if (mediaType != 0) {
         if (mediaType != 1) {
            result = 3;
         } else {
            result = 1;
         }
      } else {
         result = 2;
      }

      return result;
   }

   /**
    * Writes the message as a length-delimited field: a tag with wire type 2, then the serialized
    * size, then the body through the schema, which writes back through this wrapper. The size must
    * come from the same schema, or the length prefix will not match the body.
    */
   public final void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws java.io.IOException {
      ProtoWriter writer = (ProtoWriter)this.target;
      SerializableMessage message = (SerializableMessage)value;
      writer.writeTag(fieldNumber, 2);
      writer.writeLength(message.serializedSize(schema));
      schema.writeTo(message, this);
   }

   @Override
   public final Object apply(Object database) {
      StoredEvent event = (StoredEvent)this.target;
      EventStore.insert((SQLiteDatabase)database, event);
      return null;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 5:
            ((PendingWork)this.target).execute();
            return;
         default:
            return;
      }
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 3:
            ShowCallback callback = (ShowCallback)value;
            String message = ((ShowException)this.target).getMessage();
            callback.onShowFailed(FlowUtils.errorOf(12, (String)(message == null ? "Internal show error." : message), null));
            return;
         case 4:
            ((LoadListener)value).onLoaded((LoadedAd)this.target);
            return;
         case 16:
            ((EventSink)value).onEvent((EventPayload)this.target);
            return;
         case 17:
            TrackState state = (TrackState)this.target;
            int initial = StateConstants.INITIAL;
            int count = state.count;
            ((EventSink)value).onRefresh();
            return;
         default:
            ((IoErrorListener)value).onError((IOException)this.target);
      }
   }

   @Override
   public final Object get() {
      return this.target;
   }

   @Override
   public final Handle getHandle() {
      return (Handle)this.target;
   }

   @Override
   public final void onSuccess(Object value) {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 1:
            ((AtomicInteger)((CallState)target).status).set(1);
            return;
         default:
            ((LoadState)value).loaded = true;
            ((LoadCoordinator)target).notifier.signal();
      }
   }

   @Override
   public final Uri getUri() {
      return ((StreamSource)this.target).getUri();
   }

   @Override
   public final void close() throws StreamCloseException {
      ((StreamSource)this.target).close();
   }

   @Override
   public final void onStart() {
      return;
   }

   @Override
   public final void onStop() {
      return;
   }

   @Override
   public final void onReset() {
      return;
   }

   @Override
   public final Map getHeaders() {
      return ((StreamSource)this.target).getHeaders();
   }
}
