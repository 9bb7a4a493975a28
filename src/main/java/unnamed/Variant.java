/*
 * Serves many small callback interfaces from one class, and the byte kind picks the behaviour
 * inside convert, readValue and accept. The public constants are ready-made instances for those
 * kinds. Other methods ignore kind: they create key agreements, expose JSON as a UTF-8 stream,
 * bind ByteBuffers to media readers and write varints. The static launchOverlay takes the intent
 * from overlay data or builds a VIEW intent from it, then hands it to launchIntent. launchIntent
 * either opens a custom tab or starts the intent directly, and reports the outcome to the optional
 * reporter and listener.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

public class Variant implements DataSourceBinder, MessageConverter, ValueSource, JsonStreamFactory, FlagValueSource, CryptoEngineSource, SettingSource, Listener {
   /**
    * Kind 6 matches no case, so readValue returns the upload backoff period flag, convert uses
    * StandardConverter and accept only null-checks its value.
    */
   public static final Variant DEFAULT = new Variant((byte) 6);
   public static final Variant CLIENT_FLAG = new Variant((byte) 8);
   public static final Variant REMOTE_FLAG = new Variant((byte) 9);
   /**
    * Kind 12 also reaches only the default branches, the same as DEFAULT.
    */
   public static final Variant FALLBACK = new Variant((byte) 12);
   public static final Variant SERVICE_FLAG = new Variant((byte) 15);
   public static final Variant MAX_CONVERSIONS_PER_DAY = new Variant((byte) 17);
   public static final Variant BATCH_RETRY_MAX_WAIT = new Variant((byte) 19);
   public static final Variant CLOSE_SESSION = new Variant((byte) 21);
   public static final Variant PLAY = new Variant((byte) 22);
   public static final Variant PAUSE = new Variant((byte) 23);
   public static final Variant HOURLY_SETTING = new Variant((byte) 24);
   public static final Variant CANCEL_LOADING = new Variant((byte) 25);
   public static final Variant DESTROY_VIEW = new Variant((byte) 26);
   /**
    * Kinds 27 and 28 fall to accept's default, where calling getClass on a null value throws
    * NullPointerException.
    */
   public static final Variant CHECK_NOT_NULL = new Variant((byte) 27);
   public static final Variant ENSURE_NOT_NULL = new Variant((byte) 28);
   /**
    * Chooses the branch in convert, readValue and accept; a value no case names takes that
    * switch's default branch.
    */
   public final byte kind;

   public Variant(byte kind) {
      this.kind = kind;
   }

   /**
    * Boxes the long in a LongValue and passes it through WrappedValue.of.
    */
   public static WrappedValue wrapLong(long l) {
      return WrappedValue.of(new LongValue(l));
   }

   @Override
   public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
   }

   public boolean isSpannableText(CharSequence charSequence) {
      return charSequence instanceof SpannableText;
   }

   @Override
   public final Object fromJson(JSONObject jsonObject) {
      return new ByteArrayInputStream(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
   }

   @Override
   public final Object convert(SourceMessage message) {
      switch (this.kind) {
         case 18:
            return AlternateConverter.from((AlternateMessage)message);
         default:
            return StandardConverter.from((StandardMessage)message);
      }
   }

   @Override
   public final void bindExtractor(MediaExtractor mediaExtractor, Object object) throws IOException {
      ByteBuffer byteBuffer = (ByteBuffer)object;
      mediaExtractor.setDataSource(new ByteBufferDataSource(byteBuffer));
   }

   @Override
   public final void bindRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object byteBuffer) {
      mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer)byteBuffer));
   }

   @Override
   public final Object readValue() {
      switch (this.kind) {
         // Kind 8, CLIENT_FLAG, returns the ENABLED client flag as a Boolean.
         case 8: {
            ClientFlags flags = (ClientFlags)ClientFlagHolder.INSTANCE.supplier.value;
            boolean enabled = (Boolean)ClientFlags.ENABLED.get();
            return new Boolean(enabled);
         }
         // Kind 9, REMOTE_FLAG, loads the client flag loader and then reads a boolean flag whose
         // default is false.
         case 9: {
            ClientFlagLoader.LOADER.get();
            boolean enabled = (Boolean)ClientFlagFactory.FACTORY.booleanFlag(4, "45816274", false).get();
            return new Boolean(enabled);
         }
         case 15: {
            List sources = FlagRegistry.SOURCES;
            ServiceFlags flags = (ServiceFlags)ServiceFlagHolder.INSTANCE.supplier.value;
            return (Boolean)ServiceFlags.ENABLED.get();
         }
         // Kind 17 narrows the long to int: the default 10000L comes back as Integer 10000, while
         // a stored value above Integer.MAX_VALUE would wrap.
         case 17: {
            List sources = FlagRegistry.SOURCES;
            MeasurementFlagLoader.LOADER.get();
            return (int)((Long)MeasurementFlagFactory.FACTORY.longFlag("measurement.upload.max_conversions_per_day", 10000L, 73).get())
               .longValue();
         }
         // Kind 19 returns the batch retry max wait flag, with default 7200000.
         case 19: {
            List sources = FlagRegistry.SOURCES;
            MeasurementFlagLoader.LOADER.get();
            return (Long)MeasurementFlagFactory.FACTORY.longFlag("measurement.sgtm.batch.retry_max_wait", 7200000L, 42).get();
         }
         // Kind 24, HOURLY_SETTING, returns a long flag whose default is 3600000.
         case 24: {
            List sources = FlagRegistry.SOURCES;
            MeasurementFlagLoader.LOADER.get();
            return (Long)MeasurementFlagFactory.FACTORY.longFlag("45811200", 3600000L, 45).get();
         }
         // Every kind not named above, such as 6, returns the upload backoff period flag, with
         // default 43200000.
         default: {
            List sources = FlagRegistry.SOURCES;
            MeasurementFlagLoader.LOADER.get();
            return (Long)MeasurementFlagFactory.FACTORY.longFlag("measurement.upload.backoff_period", 43200000L, 68).get();
         }
      }
   }

   @Override
   public final Object get() {
      return new EmptyResult();
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 21:
            ((SessionHandle)value).close();
            break;
         case 22:
            ((PlaybackControl)value).play();
            break;
         case 23:
            ((PlaybackControl)value).pause();
            break;
         case 25:
            ((LoadingHandle)value).cancel();
            break;
         case 26:
            ((ViewController)value).destroy();
            break;
         // Any other kind, including 24, 27 and 28, only calls getClass on the value, which throws
         // NullPointerException on null and has no other effect.
         default:
            ((ValueHolder)value).getClass();
      }
   }

   /**
    * Returns whether the launch succeeded. With custom set, only the intent's data URI and the
    * given extras go to openInCustomTab, and the launch counts as success only when its int result
    * is 5. Otherwise the whole intent is started. onLaunched runs whenever no
    * ActivityNotFoundException is thrown, even when a custom-tab result is not 5. The listener
    * gets onSelected with the code on the custom path, or onChecked with the outcome on the direct
    * path.
    */
   public static final boolean launchIntent(
      Context context, Intent intent, LaunchReporter launchReporter, SelectionListener listener, boolean custom, LaunchInfo info, String url, Bundle extras
   ) {
      int checkResult;
      if (custom) {
         Uri uri = intent.getData();

         try {
            IntentLauncher launcher = AdServices.INSTANCE.intentLauncher;
            checkResult = launcher.openInCustomTab(context, uri, extras);
            if (launchReporter != null) {
               launchReporter.onLaunched();
            }
         } catch (ActivityNotFoundException launchException) {
            String message = launchException.getMessage();
            int level = AdLog.level;
            AdLog.warn(message);
            // After a missing activity checkResult is 6, so the listener still receives a code and
            // the method returns false.
            checkResult = 6;
         }

         if (listener != null) {
            listener.onSelected(checkResult);
         }

         return checkResult == 5;
      } else {
         try {
            String uriString = intent.toURI();
            // The StringBuilder capacity is the URI length plus 21, the length of the literal
            // prefix.
            AdLog.debug(new StringBuilder(String.valueOf(uriString).length() + 21).append("Launching an intent: ").append(uriString).toString());
            // The LAUNCH_WITH_INFO flag decides whether info and url go with the launch.
            if ((Boolean)FlagConfig.INSTANCE.reader.read(AdInit.LAUNCH_WITH_INFO)) {
               IntentLauncher launcher = AdServices.INSTANCE.intentLauncher;
               IntentLauncher.startWithInfo(context, intent, info, url);
            } else {
               IntentLauncher launcher = AdServices.INSTANCE.intentLauncher;
               IntentLauncher.start(context, intent);
            }

            if (launchReporter != null) {
               launchReporter.onLaunched();
            }

            if (listener != null) {
               listener.onChecked(true);
            }

            return true;
         } catch (ActivityNotFoundException launchException) {
            String message = launchException.getMessage();
            int level = AdLog.level;
            AdLog.warn(message);
            if (listener != null) {
               listener.onChecked(false);
            }

            return false;
         }
      }
   }

   /**
    * Writes l as a base-128 varint, low 7 bits first, and sets the high bit on each byte that has
    * more after it. For example, 300 gives 0xAC then 0x02. With zigzag, small negatives first
    * become small positives: -1 becomes 1 and 1 becomes 2. sink.out must be a
    * ByteArrayOutputStream.
    */
   public static void writeVarint(long l, ByteSink sink, boolean zigzag) throws IOException {
      long[] longs = new long[9];
      long[] longs2 = longs;
      longs[0] = 2000490107L;
      longs[1] = 1476547902L;
      longs[2] = 1834034217L;
      longs[3] = 268849430L;
      longs[4] = 1839467528L;
      longs[5] = 4368198174L;
      longs[6] = 449620248L;
      longs[7] = 1652701270L;
      longs[8] = 1629190168L;
      long[] target = longs2;
      // mask ^ constant evaluates to 0x7F, the 7-bit payload mask
      long mask = (~target[0] & target[1] | target[2]) + (target[0] & target[3] | target[4]) - target[5] + target[6];
      long constant = target[7] % 1629190168L;
      if (zigzag) {
         // The arithmetic shift by 63 gives all ones for a negative and zero otherwise, so the XOR
         // folds the sign into bit 0; Long.MIN_VALUE becomes all ones and takes 10 bytes.
         l = l << 1 ^ l >> 63;
      }

      int index = 1;

      while (true) {
         long payloadMask = mask ^ constant;
         // The unsigned shift lets negative inputs end the loop: without zigzag, a negative long
         // always takes 10 bytes.
         long next = l >>> 7;
         boolean hasMore = next != 0L || index < 0;
         int byteValue = (int)(l & payloadMask) | (hasMore ? 128 : 0);
         ((ByteArrayOutputStream)sink.out).write((byte)byteValue);
         if (!hasMore) {
            return;
         }

         index++;
         l = next;
      }
   }

   /**
    * Returns false without launching when data is null, when there is no intent and the URL is
    * empty, or when the component has no slash; otherwise it returns launchIntent's result.
    * AdInit.initialize runs before any flag is read.
    */
   public static final boolean launchOverlay(Context context, OverlayIntentData data, LaunchReporter launchReporter, SelectionListener listener, LaunchInfo info, String url) {
      if (data == null) {
         int level = AdLog.level;
         AdLog.warn("No intent data for launcher overlay.");
         return false;
      } else {
         AdInit.initialize(context);
         Intent intent = data.intent;
         // A ready-made intent in data takes priority; the URL, type, package, component and flag
         // fields are then ignored.
         if (intent != null) {
            return launchIntent(context, intent, launchReporter, listener, data.useCustomTab, info, url, data.extras);
         } else {
            intent = new Intent();
            String dataUrl = data.url;
            if (TextUtils.isEmpty(dataUrl)) {
               int level = AdLog.level;
               AdLog.warn("Open GMSG did not contain a URL.");
               return false;
            } else {
               String mimeType = data.mimeType;
               // On Android, setData clears any type already set, so the URI and a present MIME
               // type are set together.
               if (!TextUtils.isEmpty(mimeType)) {
                  intent.setDataAndType(Uri.parse(dataUrl), mimeType);
               } else {
                  intent.setData(Uri.parse(dataUrl));
               }

               intent.setAction("android.intent.action.VIEW");
               String packageName = data.packageName;
               if (!TextUtils.isEmpty(packageName)) {
                  intent.setPackage(packageName);
               }

               String componentName = data.component;
               if (!TextUtils.isEmpty(componentName)) {
                  // Splits at the first slash only: "pkg/cls" gives package pkg and class cls, and
                  // "pkg/a/b" keeps "a/b" as the class.
                  String[] parts = componentName.split("/", 2);
                  if (parts.length < 2) {
                     int level = AdLog.level;
                     AdLog.warn("Could not parse component name from open GMSG: " + componentName);
                     return false;
                  }

                  intent.setClassName(parts[0], parts[1]);
               }

               String intentFlagsString = data.flags;
               if (!TextUtils.isEmpty(intentFlagsString)) {
                  int intentFlags;
                  try {
                     // An unparseable flag string logs a warning and adds 0, which leaves the
                     // intent's flags unchanged.
                     intentFlags = Integer.parseInt(intentFlagsString);
                  } catch (NumberFormatException parseException) {
                     int level = AdLog.level;
                     AdLog.warn("Could not parse intent flags.");
                     intentFlags = 0;
                  }

                  intent.addFlags(intentFlags);
               }

               // The opt-out flag wins: when it is set, APPLY_INTENT_DEFAULTS is never read.
               if ((Boolean)FlagConfig.INSTANCE.reader.read(AdInit.CUSTOM_TABS_OPT_OUT)) {
                  intent.addFlags(268435456);
                  intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
               } else if ((Boolean)FlagConfig.INSTANCE.reader.read(AdInit.APPLY_INTENT_DEFAULTS)) {
                  IntentLauncher launcher = AdServices.INSTANCE.intentLauncher;
                  IntentLauncher.applyDefaults(context, intent);
               }

               return launchIntent(context, intent, launchReporter, listener, data.useCustomTab, info, url, data.extras);
            }
         }
      }
   }
}
