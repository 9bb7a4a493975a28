/*
 * Static helper methods for a drawing app, gathered in one abstract class: point and rectangle
 * math, colour and number formatting, SharedPreferences access, animated showing and hiding of
 * views, message dialogs, baseline-profile installation, WebView provider lookup, UTF-8 encoding,
 * decoding and validation, and file moving and copying. The preference helpers all read and write
 * one shared preferences file named after the package. installBaselineProfile and
 * saveLastUpdateTime share a timestamp file in the app's files directory, and a matching timestamp
 * lets a later non-forced install stop early. Several methods pass any Throwable on through
 * sneakyRethrow instead of declaring it. Subclasses supply only getValue and setValue for a
 * PropertyTarget.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;

import com.google.common.util.concurrent.ListenableFuture;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.crypto.Mac;

public abstract class PointRotator implements ValueTransformer {
    /**
     * A shared zero-length array, for callers that need an empty Continuation2 array without
     * allocating a new one.
     */
    public static final Continuation2[] EMPTY_TOKENS = new Continuation2[0];
    public static final Cache CACHE = new Cache(22);
    public static final Codec CODEC = new Codec(0);
    public static final Pool POOL = new Pool(20);
    public static final Registry REGISTRY = new Registry(19, (byte) 0);

    /**
     * Stores the package's lastUpdateTime as an 8-byte long in the file that
     * installBaselineProfile later compares against. Any IOException is swallowed, so a failed
     * write only means the next non-forced install repeats its work.
     */
    public static void saveLastUpdateTime(PackageInfo packageInfo, File filesDir) {
        Object obj = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream((File) obj))) {
            dataOutputStream.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException unused) {
        }
    }

    public static PointF addPoints(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    /**
     * Rotates the point in place about (cx, cy). It converts the offset to polar form, subtracts
     * angle (in radians) from the polar angle and converts back. Example: (1, 0) about (0, 0) with
     * angle π/2 gives atan2 = 0, f2 = -π/2, then cos·1 = 0 and sin·1 = -1, so the point becomes
     * (0, -1).
     */
    public static void rotatePoint(PointF pointF, float cx, float cy, float angle) {
        float x = pointF.x - cx;
        float y = pointF.y - cy;
        float f2 = (float) Math.atan2(y, x) - angle;
        float fHypot = (float) Math.hypot(x, y);
        float fCos = ((float) Math.cos(f2)) * fHypot;
        float fSin = fHypot * ((float) Math.sin(f2));
        pointF.x = cx + fCos;
        pointF.y = cy + fSin;
    }

    public static void rotate(PointF pointF, float cx, float cy, float angle) {
        rotatePoint(pointF, cx, cy, angle);
    }

    /**
     * Leaves pointF unchanged and writes the rotated copy into pointF2.
     */
    public static void rotateInto(PointF pointF, PointF pointF2, float cx, float cy, float angle) {
        rotatePointTo(pointF, pointF2, cx, cy, angle);
    }

    public static PointF centerOf(RectF rect) {
        return AppUtils.centerPoint(rect);
    }

    public static void centerInto(RectF rect, PointF out) {
        AppUtils.centerInto(rect, out);
    }

    public static void rotateInPlace(PointF pointF, float cx, float cy, float angle) {
        rotatePoint(pointF, cx, cy, angle);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferenceBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        savePreferenceBoolean(context, key, value);
    }

    public static String toHexColor(int color) {
        return formatColorHex(color);
    }

    public static String toOpacity(int color, int alpha) {
        return formatAlphaString(color, alpha);
    }

    public static float toDegrees(float radians) {
        return AppUtils.radiansToDegrees(radians);
    }

    public static String formatDecimals(int decimals, float f) {
        return formatFloat(decimals, f);
    }

    /**
     * The source is copied into the destination before rotating, so only the destination changes.
     * If both arguments are the same object, this is an in-place rotation.
     */
    public static void rotatePointTo(PointF pointF, PointF pointF2, float f, float centser, float angle) {
        pointF2.set(pointF);
        rotatePoint(pointF2, f, centser, angle);
    }

    /**
     * Every preference helper here opens the file named "<package>_preferences" with mode 0
     * (MODE_PRIVATE). So boolean, int and string values share one key space.
     */
    public static boolean getPreferenceBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getBoolean(key, defaultValue);
    }

    public static void savePreferenceBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putBoolean(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        editorEdit.apply();
    }

    public static int getPreferenceInt(int defaultValue, Context context, String key) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getInt(key, defaultValue);
    }

    /**
     * Unlike the boolean helpers, this takes the value first and the context second.
     */
    public static void savePreferenceInt(int i, Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putInt(key, i);
        editorEdit.apply();
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getPreferenceString(MainActivity mainActivity, String key) {
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", 0);
        return sharedPreferences.getString(key, null);
    }

    public static void savePreferenceString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putString(key, value);
        editorEdit.apply();
    }

    public static void showView(View view) {
        view.setEnabled(true);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Looks for a dialog already registered under the "ConfirmationDialog" tag and, if it is a
     * MessageDialogFragment, overwrites its texts and actions instead of stacking a second dialog.
     * Yes and No come from string resources, while title and message are plain strings.
     */
    public static void showConfirmationDialog(MainActivity mainActivity, String title, String message, Action onYes, Action onNo) {
        androidx.fragment.app.Fragment existing = mainActivity.fragmentManager().findFragmentByTag("ConfirmationDialog");
        MessageDialogFragment dialog = existing instanceof MessageDialogFragment ? (MessageDialogFragment) existing : null;
        if (dialog == null) {
            dialog = new MessageDialogFragment();
        }
        dialog.positiveText = mainActivity.getString(R.string.yes);
        dialog.negativeText = mainActivity.getString(R.string.no);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveAction = onYes;
        dialog.negativeAction = onNo;
        // Only a newly created dialog needs to be shown
        if (!(existing instanceof MessageDialogFragment)) {
            dialog.show(mainActivity.fragmentManager(), "ConfirmationDialog");
        }
    }

    /**
     * The flags argument i3 works as a bitmask of defaults: bit 1 discards the given title and bit
     * 64 discards onNo. Other bits are ignored. Example: i3 = 65 shows the dialog with no title
     * and no negative action.
     */
    public static final void showConfirmationDialogRes(MainActivity mainActivity, Integer title, Integer message, int positiveRes, int negativeRes, Action onYes, Action onNo, int i3) {
        if ((i3 & 1) != 0) {
            title = null;
        }
        if ((i3 & 64) != 0) {
            onNo = null;
        }
        String titleText = title != null ? mainActivity.getString(title.intValue()) : null;
        // The message resource id is required: a null Integer here fails when it is unboxed. Only
        // the title may be null.
        String messageText = mainActivity.getString(message.intValue());
        String positiveText = mainActivity.getString(positiveRes);
        String negativeText = mainActivity.getString(negativeRes);
        // Unlike showConfirmationDialog, this always creates and shows a new cancelable dialog
        // under the same tag, without checking for an existing one.
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setCancelable(true);
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.title = titleText;
        dialog.message = messageText;
        dialog.positiveAction = onYes;
        dialog.negativeAction = onNo;
        dialog.show(mainActivity.fragmentManager(), "ConfirmationDialog");
    }

    /**
     * Runs a 200 ms accelerate-decelerate animator from 0 to 1. Each frame goes to an
     * AnimationUpdater built with the view's current layout height and mode 0. The view is enabled
     * and made visible as soon as the animation starts.
     */
    public static void expandView(View view) {
        view.setEnabled(true);
        int i = view.getLayoutParams().height;
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.addUpdateListener(new AnimationUpdater(view, i, 0));
        valueAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimatorOfFloat.setDuration(200L);
        valueAnimatorOfFloat.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Same animation as expandView, except that the caller supplies the height and the updater is
     * built with mode 1.
     */
    public static void expandViewToHeight(View view, int height) {
        view.setEnabled(true);
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.addUpdateListener(new AnimationUpdater(view, height, 1));
        valueAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimatorOfFloat.setDuration(200L);
        valueAnimatorOfFloat.start();
        view.setVisibility(View.VISIBLE);
    }

    public static void setViewVisible(View view, boolean z) {
        if (z) {
            showView(view);
        } else {
            hideView(view);
        }
    }

    /**
     * Clears any animation still attached to the view, such as a fade-out that has not finished,
     * before making the view visible and enabled. The 200 ms alpha animation from 0 to 1 is then
     * attached with setAnimation.
     */
    public static void fadeInView(View view) {
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(200L);
        view.setAnimation(alphaAnimation);
    }

    /**
     * Rethrows the stored exception when the value is a Failure wrapper, and otherwise returns
     * normally. Checked exceptions also escape, through sneakyRethrow.
     */
    public static void throwIfFailed(Object obj) {
        if (obj instanceof Failure) {
            throw sneakyRethrow(((Failure) obj).exception);
        }
    }

    public static final Failure createFailure(Throwable exception) {
        return new Failure(exception);
    }

    /**
     * Converts radians to degrees and shifts negative input up by one full turn first. Example:
     * -π/2 becomes (-π/2 + 2π)/π·180 = 270, and π/2 becomes 90. Results above 360 are reduced
     * modulo 360. An input of exactly 2π stays at 360, and values below -2π still come out
     * negative.
     */
    public static float normalizeAngle(float f) {
        float f2 = (f < 0.0f ? (float) ((f + 6.283185307179586d) / 3.141592653589793d) : (float) (f / 3.141592653589793d)) * 180.0f;
        return f2 > 360.0f ? f2 % 360.0f : f2;
    }

    public static void hideView(View view) {
        view.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    /**
     * Runs a 200 ms animator from 1 down to 0 and passes each frame, the starting layout height
     * and the action to CollapseUpdater. The view is disabled at once, but its visibility is not
     * changed here.
     */
    public static void hideViewAnimated(View view, Action action) {
        int i = view.getLayoutParams().height;
        view.setEnabled(false);
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimatorOfFloat.addUpdateListener(new CollapseUpdater(view, i, action));
        valueAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimatorOfFloat.setDuration(200L);
        valueAnimatorOfFloat.start();
    }

    /**
     * Disables the view as soon as the fade starts, so it takes no input while it fades out. Any
     * change of visibility at the end of the fade is left to FadeListener.
     */
    public static void fadeOutView(View view) {
        view.clearAnimation();
        view.setEnabled(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(200L);
        alphaAnimation.setAnimationListener(new FadeListener(view));
        view.setAnimation(alphaAnimation);
    }

    /**
     * The %08X format gives eight upper-case hex digits with the alpha byte first, and negative
     * ints come out as their two's-complement bits. Example: 0xFF00FF00 gives " FF00FF00 ", which
     * then goes through StringHelper.trim.
     */
    public static String formatColorHex(int i) {
        String strFormat = String.format(" %08X ", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        return StringHelper.trim(strFormat).toString();
    }

    /**
     * Multiplies the extra alpha by the colour's own alpha, both scaled to 0..1, and prints the
     * product with three decimals. Example: alpha 128 with a fully opaque colour gives 128/255 ≈
     * 0.50196, printed as "0.502".
     */
    public static String formatAlphaString(int color, int alpha) {
        return formatFloat(3, (alpha / 255.0f) * (Color.alpha(color) / 255.0f));
    }

    /**
     * Drops the first two hex digits, which hold the alpha byte, and prefixes "#". Example:
     * 0xFF336699 gives "#336699".
     */
    public static String colorToHexString(int i) {
        String strFormat = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        String strSubstring = StringHelper.trim(strFormat).toString().substring(2);
        return "#".concat(strSubstring);
    }

    /**
     * First builds a format such as "%.2f" from the decimal count, then applies it. Locale.US
     * keeps the decimal separator a dot on every device. Example: decimals 2 and 3.14159 give
     * "3.14".
     */
    public static String formatFloat(int decimals, float f) {
        Locale locale = Locale.US;
        String strFormat = String.format(locale, "%%.%df", Arrays.copyOf(new Object[]{Integer.valueOf(decimals)}, 1));
        String strFormat2 = String.format(locale, strFormat, Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        return strFormat2;
    }

    /**
     * Expects two numbers separated by ';', for example "12.5;7" → (12.5, 7). Text that
     * Float.parseFloat cannot read throws NumberFormatException, and fewer than two parts makes
     * list.get(1) throw.
     */
    public static PointF parsePoint(String str) {
        List<String> list = StringHelper.split(str, new String[]{";"});
        return new PointF(Float.parseFloat(list.get(0)), Float.parseFloat(list.get(1)));
    }

    /**
     * Reuses a MessageDialogFragment already registered under the "FinalAlertDialog" tag, updating
     * its texts, action and cancelable flag. It calls show only when no such fragment exists.
     * There is a single OK button, and no negative text or action is set.
     */
    public static void showFinalAlertDialog(MainActivity activityBase, String str, String str2, boolean z, Action action) {
        androidx.fragment.app.Fragment existing = activityBase.fragmentManager().findFragmentByTag("FinalAlertDialog");
        MessageDialogFragment dialog = existing instanceof MessageDialogFragment ? (MessageDialogFragment) existing : null;
        if (dialog == null) {
            dialog = new MessageDialogFragment();
        }
        dialog.positiveText = activityBase.getString(R.string.ok);
        dialog.title = str;
        dialog.message = str2;
        dialog.positiveAction = action;
        dialog.setCancelable(z);
        if (!(existing instanceof MessageDialogFragment)) {
            dialog.show(activityBase.fragmentManager(), "FinalAlertDialog");
        }
    }

    /**
     * Bit 1 of i discards the title resource. The message resource is required, and the dialog is
     * always cancelable with no action attached.
     */
    public static void showFinalAlertDialogRes(MainActivity activityBase, Integer num, Integer num2, int i) {
        String string;
        if ((i & 1) != 0) {
            num = null;
        }
        if (num != null) {
            string = activityBase.getResources().getString(num.intValue());
        } else {
            string = null;
        }
        showFinalAlertDialog(activityBase, string, activityBase.getResources().getString(num2.intValue()), true, null);
    }

    /**
     * Bit 1 of i drops the title, bit 4 makes the dialog cancelable and bit 8 drops the action.
     * Example: i = 5 gives no title, a cancelable dialog and the given action kept.
     */
    public static void showFinalAlertDialogOptional(MainActivity activityBase, String str, String str2, Action action, int i) {
        if ((i & 1) != 0) {
            str = null;
        }
        showFinalAlertDialog(activityBase, str, str2, (i & 4) != 0, (i & 8) != 0 ? null : action);
    }

    /**
     * Installs the baseline profile from the APK assets in stages: skip check, writability check,
     * reading the asset, an optional metadata merge, transcoding for this device and a locked
     * write. Each outcome goes to the callback as a code: 1 written, 2 already done, 3 no
     * supported version, 4 target not writable, 5 transcoding rejected, 6 asset missing, 7 I/O
     * error, 8 bad data, 9 metadata missing. ResultCode.report is called on the exits that finish
     * the install.
     */
    public static void installBaselineProfile(Context context, Executor executor, InstallCallback callback, boolean force) {
        try {
            Context applicationContext = context.getApplicationContext();
            String packageName = applicationContext.getPackageName();
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            AssetManager assets = applicationContext.getAssets();
            String name = new File(applicationInfo.sourceDir).getName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Without PackageInfo there is no lastUpdateTime to compare or store, so the
                // install stops here.
                callback.onResult(7, e);
                ResultCode.report(context, false);
                return;
            }
            File filesDir = context.getFilesDir();
            if (!force) {
                // Skip when a profile was already written for the current package update
                File file = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
                // Any read error counts as "not written yet", so a damaged timestamp file leads to
                // a fresh install rather than a skip.
                boolean z = false;
                if (file.exists()) {
                    try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
                        // The profile counts as current only when the stored long equals the
                        // package's lastUpdateTime, which changes whenever the app is updated.
                        z = dataInputStream.readLong() == packageInfo.lastUpdateTime;
                    } catch (IOException unused) {
                        z = false;
                    }
                    if (z) {
                        callback.onResult(2, null);
                    }
                }
                if (z) {
                    context.getPackageName();
                    ResultCode.report(context, false);
                    return;
                }
            }
            context.getPackageName();
            byte[] magic = ProfileCodec.MAGIC_PROF;
            // The device-side profile file lives under
            // /data/misc/profiles/cur/0/<package>/primary.prof. Whether it can be written decides
            // the rest of the install.
            File file2 = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
            ProfileInstallState profileInstallState = new ProfileInstallState(assets, executor, callback, name, file2);
            byte[] desiredVersion = profileInstallState.desiredVersion;
            // ProfileInstallState picks the profile format version for the running SDK. Null means
            // this SDK has no supported format, so code 3 is reported with the SDK level as extra
            // data.
            if (desiredVersion == null) {
                profileInstallState.report(3, Build.VERSION.SDK_INT);
                ResultCode.report(context, false);
                return;
            }
            boolean canWrite;
            // An existing file must be writable. A missing one counts as writable only if this
            // process can create it.
            if (file2.exists()) {
                canWrite = file2.canWrite();
            } else {
                try {
                    canWrite = file2.createNewFile();
                } catch (IOException unused) {
                    canWrite = false;
                }
            }
            if (!canWrite) {
                profileInstallState.report(4, null);
                ResultCode.report(context, false);
                return;
            }
            // The transcode and write stages below check this flag, so it must be set before they
            // run.
            profileInstallState.deviceSupported = true;

            // Read the baseline profile shipped in the assets
            FileInputStream fileInputStream;
            try {
                fileInputStream = profileInstallState.openAsset(assets, "dexopt/baseline.prof");
            } catch (FileNotFoundException e) {
                callback.onResult(6, e);
                fileInputStream = null;
            } catch (IOException e) {
                callback.onResult(7, e);
                fileInputStream = null;
            }
            if (fileInputStream != null) {
                ProfileEntry[] entries;
                try {
                    // The asset layout is a 4-byte magic, a 4-byte version, then the entries,
                    // which readProfile decodes for this APK's name. A wrong magic becomes
                    // IllegalStateException and is reported as code 8.
                    if (!Arrays.equals(magic, ByteReader.readBytes(fileInputStream, 4))) {
                        throw new IllegalStateException("Invalid magic");
                    }
                    entries = ProfileCodec.readProfile(fileInputStream, ByteReader.readBytes(fileInputStream, 4), profileInstallState.apkName);
                } catch (IOException e) {
                    callback.onResult(7, e);
                    entries = null;
                } catch (IllegalStateException e) {
                    callback.onResult(8, e);
                    entries = null;
                } finally {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        callback.onResult(7, e);
                    }
                }
                profileInstallState.profile = entries;
            }

            // Merge in the profile metadata where the platform uses it
            ProfileEntry[] baseline = profileInstallState.profile;
            if (baseline != null) {
                int sdk = Build.VERSION.SDK_INT;
                // The condition reduces to SDK 24, 25 or 31 and above. Example: on SDK 28 the
                // .profm file is never opened and the baseline entries are used as they are.
                if (sdk >= 24 && (sdk >= 31 || sdk == 24 || sdk == 25)) {
                    ProfileInstallState metadataState;
                    try (FileInputStream metadataStream = profileInstallState.openAsset(assets, "dexopt/baseline.profm")) {
                        if (metadataStream != null) {
                            if (!Arrays.equals(ProfileCodec.MAGIC_PROFM, ByteReader.readBytes(metadataStream, 4))) {
                                throw new IllegalStateException("Invalid magic");
                            }
                            // The metadata is decoded against the desired device version and
                            // merged with the baseline entries. The result replaces the profile
                            // held in the state.
                            profileInstallState.profile = ProfileCodec.readMeta(metadataStream, ByteReader.readBytes(metadataStream, 4), desiredVersion, baseline);
                            metadataState = profileInstallState;
                        } else {
                            metadataState = null;
                        }
                    } catch (FileNotFoundException e) {
                        callback.onResult(9, e);
                        metadataState = null;
                    } catch (IOException e) {
                        callback.onResult(7, e);
                        metadataState = null;
                    } catch (IllegalStateException e) {
                        profileInstallState.profile = null;
                        callback.onResult(8, e);
                        metadataState = null;
                    }
                    if (metadataState != null) {
                        profileInstallState = metadataState;
                    }
                }
            }

            // Transcode the profile into the format of this device
            InstallCallback stateCallback = profileInstallState.callback;
            ProfileEntry[] profile = profileInstallState.profile;
            byte[] version = profileInstallState.desiredVersion;
            if (profile != null && version != null) {
                if (!profileInstallState.deviceSupported) {
                    DebugLog.failState("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    return;
                }
                // The output starts with the same magic, followed by the device's version bytes
                // and the entries encoded in that version. If writeProfile returns false, code 5
                // is reported and no transcoded bytes are kept.
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                    byteArrayOutputStream.write(magic);
                    byteArrayOutputStream.write(version);
                    if (!ProfileCodec.writeProfile(byteArrayOutputStream, version, profile)) {
                        stateCallback.onResult(5, null);
                        profileInstallState.profile = null;
                    } else {
                        profileInstallState.transcodedProfile = byteArrayOutputStream.toByteArray();
                    }
                } catch (IOException e) {
                    stateCallback.onResult(7, e);
                } catch (IllegalStateException e) {
                    stateCallback.onResult(8, e);
                }
                // The decoded entries are dropped once transcoding is finished, whether it
                // succeeded or failed.
                profileInstallState.profile = null;
            }

            // Write the transcoded profile under a file lock
            byte[] transcoded = profileInstallState.transcodedProfile;
            boolean written;
            if (transcoded == null) {
                written = false;
            } else {
                if (!profileInstallState.deviceSupported) {
                    DebugLog.failState("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    return;
                }
                // tryLock returns null instead of waiting when another process holds the lock.
                // That case becomes an IOException and is reported as code 7.
                try (InputStream inputStream = new ByteArrayInputStream(transcoded);
                     FileOutputStream fileOutputStream = new FileOutputStream(profileInstallState.targetFile);
                     FileChannel channel = fileOutputStream.getChannel();
                     FileLock fileLock = channel.tryLock()) {
                    if (fileLock == null || !fileLock.isValid()) {
                        throw new IOException("Unable to acquire a lock on the underlying file channel.");
                    }
                    // Copies the transcoded bytes in 512-byte chunks. A read count of zero or less
                    // ends the loop.
                    byte[] buffer = new byte[512];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    profileInstallState.report(1, null);
                    written = true;
                } catch (FileNotFoundException e) {
                    profileInstallState.report(6, e);
                    written = false;
                } catch (IOException e) {
                    profileInstallState.report(7, e);
                    written = false;
                } finally {
                    // Both buffers are released whatever the outcome, so the state holds no
                    // profile data after this stage.
                    profileInstallState.transcodedProfile = null;
                    profileInstallState.profile = null;
                }
            }
            // The timestamp is stored only after a successful write, so a later non-forced call
            // with the same package update stops early with code 2.
            if (written) {
                saveLastUpdateTime(packageInfo, filesDir);
            }
            // Reports true only when the profile was written and the caller forced the install.
            // Every other path reports false.
            ResultCode.report(context, written && force);
        } catch (Throwable t) {
            // Rethrows any error from the stages above unchanged, even checked ones, without
            // declaring them.
            throw sneakyRethrow(t);
        }
    }

    /**
     * Finds the class loader that loaded the WebView implementation, loads
     * SupportLibReflectionUtil through it and returns the InvocationHandler created by its static
     * createWebViewProviderFactory method.
     */
    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader api;

        // From SDK 28 the class loader comes from a public WebView method. Older releases need the
        // private static WebView.getFactory, called through reflection, whose result's class
        // loader is used.
        if (Build.VERSION.SDK_INT >= 28) {
            api = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                factory = declaredMethod.invoke(null, new Object[0]);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // A reflection failure is handed to FragmentCallbacksHelper.propagate, and if that
                // returns, the method gives back null.
                FragmentCallbacksHelper.propagate(e);
                return null;
            }
            api = factory.getClass().getClassLoader();
        }

        // Passing false loads the class without running its static initialiser. That runs only
        // when createWebViewProviderFactory is invoked.
        Class<?> aClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, api);
        Method declaredMethod2 = aClass.getDeclaredMethod("createWebViewProviderFactory", new Class[0]);
        InvocationHandler handler = (InvocationHandler) declaredMethod2.invoke(null, new Object[0]);

        return handler;
    }

    public static File fileFromUri(Uri uri) throws InvalidUriException {
        if (!uri.getScheme().equals("file")) {
            throw new InvalidUriException(15, "Scheme must be 'file'");
        }
        if (!TextUtils.isEmpty(uri.getQuery())) {
            throw new InvalidUriException(15, "Did not expect uri to have query");
        }
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            throw new InvalidUriException(15, "Did not expect uri to have authority");
        }
        return new File(uri.getPath());
    }

    /**
     * Always builds a fallback CMAC from the key bytes. If DbProvider supplies a provider that
     * knows "AESCMAC", the fallback and a provider-backed primitive are combined in a
     * WrappedPrimitive. Otherwise the fallback is returned alone.
     */
    public static ValueTransformer createAesCmac(CmacParameters parameters) {
        CmacParameters cmacParameters = parameters;
        KeyHolder keyHolder2 = cmacParameters.key;
        CmacFallback cmacFallback = new CmacFallback(((KeyData) keyHolder2.value).toByteArray());
        try {
            Provider provider = DbProvider.get();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            // Called only to probe support: getInstance throws when the provider lacks AESCMAC,
            // which moves control to the fallback.
            Mac.getInstance("AESCMAC", provider);
            return new WrappedPrimitive(26, cmacFallback, new ProviderPrimitive(((KeyData) keyHolder2.value).toByteArray(), provider));
        } catch (GeneralSecurityException unused) {
            return cmacFallback;
        }
    }

    /**
     * A stored byte array is returned as a copy, so changing the result leaves the config
     * untouched. A missing key and a stored null both give the default.
     */
    public static Object getValueCopy(Config config, Key key, Serializable defaultValue) {
        Object obj = config.values.get(key);
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            obj = Arrays.copyOf(bArr, bArr.length);
        }
        if (obj == null) {
            return defaultValue;
        }
        return obj;
    }

    /**
     * Decodes i2 bytes starting at offset i as UTF-8 into a String, and throws
     * InvalidUtf8Exception on any malformed or truncated sequence. An empty range returns ""
     * before the bounds check runs.
     */
    public static String decodeUtf8(byte[] bArr, int i, int i2) throws InvalidUtf8Exception {
        if (i2 == 0) {
            return "";
        }
        // OR-ing the offset, the size and the bytes left after the range is negative if any of
        // them is negative, so one test catches every bad range. Example: length 10, i = 4, i2 = 8
        // gives 10 - 4 - 8 = -2, so the error path is taken.
        if ((i | i2 | ((bArr.length - i) - i2)) >= 0) {
            int i4 = i + i2;
            // i2 chars always suffice, since each byte yields at most one char and a four-byte
            // sequence yields two.
            char[] cArr = new char[i2];
            int i3 = 0;
            // Fast path for leading ASCII bytes
            while (i < i4) {
                byte b = bArr[i];
                if (b < 0) {
                    break;
                }
                i++;
                cArr[i3] = (char) b;
                i3++;
            }
            // Signed bytes split lead bytes into ranges: 0 and above is ASCII, -62 to -33 starts
            // two bytes, -32 to -17 starts three, and lower negatives start four.
            while (i < i4) {
                int next = i + 1;
                byte b2 = bArr[i];
                if (b2 >= 0) {
                    int i5 = i3 + 1;
                    cArr[i3] = (char) b2;
                    // After one ASCII byte, the following ASCII bytes are copied in a tight inner
                    // loop until the next multi-byte lead.
                    while (next < i4) {
                        byte b3 = bArr[next];
                        if (b3 < 0) {
                            break;
                        }
                        next++;
                        cArr[i5] = (char) b3;
                        i5++;
                    }
                    i3 = i5;
                    i = next;
                } else if (b2 < -32) {
                    if (next >= i4) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    i += 2;
                    byte b4 = bArr[next];
                    int i7 = i3 + 1;
                    // Leads -64 and -63 (0xC0, 0xC1) would only encode overlong ASCII, and
                    // continuation bytes used as leads also fall below -62, so both are rejected
                    // here.
                    if (b2 < -62 || ProfileCodec.isNotTrailingByte(b4)) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    cArr[i3] = (char) (((b2 & 31) << 6) | (b4 & 63));
                    i3 = i7;
                } else if (b2 < -16) {
                    if (next >= i4 - 1) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    int i8 = i + 2;
                    byte b6 = bArr[next];
                    i += 3;
                    byte b5 = bArr[i8];
                    int i9 = i3 + 1;
                    // Lead 0xE0 needs a second byte of at least 0xA0, which rules out overlong
                    // forms. Lead 0xED needs one below 0xA0, which rules out surrogate code
                    // points.
                    if (ProfileCodec.isNotTrailingByte(b6) || ((b2 == -32 && b6 < -96) || ((b2 == -19 && b6 >= -96) || ProfileCodec.isNotTrailingByte(b5)))) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    cArr[i3] = (char) (((b2 & 15) << 12) | ((b6 & 63) << 6) | (b5 & 63));
                    i3 = i9;
                } else {
                    if (next >= i4 - 2) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    byte b8 = bArr[next];
                    int i10 = i + 3;
                    byte b7 = bArr[i + 2];
                    i += 4;
                    byte b9 = bArr[i10];
                    int i11 = i3 + 1;
                    // This arithmetic check rejects four-byte leads whose second byte would give
                    // an overlong form or a code point above U+10FFFF.
                    if (ProfileCodec.isNotTrailingByte(b8) || (((b8 + 112) + (b2 << 28)) >> 30) != 0 || ProfileCodec.isNotTrailingByte(b7) || ProfileCodec.isNotTrailingByte(b9)) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    int i12 = ((b8 & 63) << 12) | ((b2 & 7) << 18) | ((b7 & 63) << 6) | (b9 & 63);
                    // Four-byte sequences become a surrogate pair
                    cArr[i3] = (char) ((i12 >>> 10) + 55232);
                    // The high surrogate is (cp >>> 10) + 0xD7C0 and the low one is (cp & 0x3FF) +
                    // 0xDC00. Example: U+1F600 gives 0x7D + 0xD7C0 = 0xD83D and 0x200 + 0xDC00 =
                    // 0xDE00.
                    cArr[i11] = (char) ((i12 & 1023) + 56320);
                    i3 += 2;
                }
            }
            return new String(cArr, 0, i3);
        }
        // An invalid range is reported to ArgChecker.formatError with the array length, offset and
        // size.
        ArgChecker.formatError("buffer length=%d, index=%d, size=%d", new Object[]{Integer.valueOf(bArr.length), Integer.valueOf(i), Integer.valueOf(i2)});
        return null;
    }

    /**
     * The product is truncated, not rounded. Example: 10 dp at density 2.75 gives 27 px.
     */
    public static final int dpToPx(Context context, int i) {
        return (int) (i * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Writes the whole array. Append mode depends on whether the option set built from the empty
     * array contains APPEND.
     */
    public static void writeBytesToFile(File file, byte[] bArr) throws IOException {
        FileOpenOption[] fileOpenOptionArr = new FileOpenOption[0];
        boolean zContains = OpenOptions.ofArray(fileOpenOptionArr).contains(FileOpenOption.APPEND);
        try (OutputStream outputStream = new FileOutputStream(file, zContains)) {
            outputStream.write(bArr);
        }
    }

    /**
     * Escapes '%' first, as "%37", and only then replaces c with '%' plus its decimal code. A
     * literal '%' therefore cannot be mistaken for an escape. Example: c = '/' turns "a%b/c" into
     * "a%37b%47c".
     */
    public static final String encodeCharEscape(String str, char c) {
        return ReplaceUtils.replace(ReplaceUtils.replace(str, "%", "%37"), String.valueOf(c), "%" + ((int) c));
    }

    /**
     * A null key is reported first, whatever the value. A null value is reported only for a
     * non-null key.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key != null) {
            if (value != null) {
                return;
            }
            DebugLog.failNull(StringParts.join("null value in entry: ", key.toString(), "=null"));
            return;
        }
        DebugLog.failNull("null key in entry: null=".concat(String.valueOf(value)));
    }

    /**
     * Does nothing unless FeatureFlag.flag is true. Otherwise the future is wrapped, and a
     * listener forwarding to the error callback runs on the direct executor, in whichever thread
     * completes the future.
     */
    public static void addCallbackIfEnabled(ListenableFuture listenableFuture, ErrorCallback errorCallback) {
        if (((Boolean) FeatureFlag.flag.get()).booleanValue()) {
            ListenableFuture wrappedFuture = FutureManager.wrap(listenableFuture);
            Executor2 executor2 = DirectExecutors.DIRECT;
            wrappedFuture.addListener(new FutureListener(0, wrappedFuture, new CallbackWrapper(errorCallback, 9)), executor2);
        }
    }

    public static String describeResultCode(int i) {
        return FormatHelper.concat(i, "activity with result code: ", " indicating not RESULT_OK");
    }

    /**
     * The canonical form resolves relative parts before the parent is taken, and a file at the
     * root has no parent to create. The result of mkdirs is not trusted: isDirectory covers both
     * "created now" and "already existed".
     */
    public static void ensureParentDirectory(File file) throws IOException {
        File parentFile = file.getCanonicalFile().getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
            if (!parentFile.isDirectory()) {
                FragmentCallbacksHelper.failIo("Unable to create parent directories of ".concat(file.toString()));
            }
        }
    }

    /**
     * A toIndex equal to the size is allowed. Only a strictly larger value is reported.
     */
    public static void checkToIndex(int i, int i2) {
        if (i <= i2) {
            return;
        }
        ArgChecker.indexError("toIndex (", i, ") is greater than size (", i2);
    }

    /**
     * The unchecked cast to a type parameter lets the compiler accept any Throwable, checked or
     * not, without a throws clause. The RuntimeException return type exists only so that callers
     * can write "throw sneakyRethrow(t)"; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final PointF getRectCenter(RectF rectF) {
        return new PointF(rectF.centerX(), rectF.centerY());
    }

    /**
     * Counts the bytes of the string's UTF-8 form without encoding it. Example: "aé€" gives 3
     * chars + 1 for é + 2 for € = 6 bytes.
     */
    public static int utf8Length(String sequence) {
        int length = sequence.length();
        int i = 0;
        while (i < length && sequence.charAt(i) < 128) {
            i++;
        }
        int i2 = length;
        while (i < length) {
            char cCharAt2 = sequence.charAt(i);
            if (cCharAt2 < 2048) {
                // (127 - c) >>> 31 is 1 when c is above 127 and 0 otherwise, which adds the second
                // byte of a two-byte char without a branch.
                i2 += (127 - cCharAt2) >>> 31;
                i++;
                continue;
            }
            int i3;
            try {
                int length2 = sequence.length();
                i3 = 0;
                for (; i < length2; i++) {
                    char cCharAt3 = sequence.charAt(i);
                    if (cCharAt3 < 2048) {
                        i3 += (127 - cCharAt3) >>> 31;
                    } else {
                        i3 += 2;
                        // For a surrogate char only the high half adds 2 and its partner is
                        // skipped, so a valid pair counts as 2 chars + 2 = 4 bytes.
                        if (55296 <= cCharAt3 && cCharAt3 <= 57343) {
                            if (Character.codePointAt(sequence, i) < 65536) {
                                throw new UnpairedSurrogateException(i, length2);
                            }
                            i++;
                        }
                    }
                }
            } catch (UnpairedSurrogateException unused) {
                // An unpaired surrogate ends the counting, and the length of the platform
                // encoder's output is used instead.
                return sequence.getBytes(StandardCharsets.UTF_8).length;
            }
            i2 += i3;
            break;
        }
        // A total smaller than the char count means the int wrapped around. The error then reports
        // the true size by adding 2^32 back.
        if (i2 >= length) {
            return i2;
        }
        ArgChecker.argumentError(TextConcat.append("UTF-8 length does not fit in int: ", i2 + 4294967296L));
        return 0;
    }

    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) != 0;
    }

    /**
     * Values whose magnitude is below 1e-6 collapse to 0. Example: 5e-7 gives 0, while 2e-6 is
     * kept.
     */
    public static final float roundTinyToZero(float f) {
        return Math.abs(f) * 1000000.0f < 1.0f ? 0.0f : f;
    }

    public static final PointF subtractPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x - pointF2.x, pointF.y - pointF2.y);
    }

    public static final PointF multiplyPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x * pointF2.x, pointF.y * pointF2.y);
    }

    /**
     * Same flag check and direct-executor listener as addCallbackIfEnabled, but here
     * DispatchCallback receives both callbacks and the boolean.
     */
    public static void addCallbackWithFlag(ListenableFuture listenableFuture, SuccessCallback successCallback, ErrorCallback errorCallback, boolean z) {
        if (((Boolean) FeatureFlag.flag.get()).booleanValue()) {
            ListenableFuture wrappedFuture = FutureManager.wrap(listenableFuture);
            Executor2 executor2 = DirectExecutors.DIRECT;
            wrappedFuture.addListener(new FutureListener(0, wrappedFuture, new DispatchCallback(successCallback, errorCallback, z)), executor2);
        }
    }

    /**
     * Undoes encodeCharEscape in the opposite order: it restores c first and the '%' escapes last,
     * so a restored '%' cannot combine with following text into a new escape.
     */
    public static final String decodeCharEscape(String str, char c) {
        return ReplaceUtils.replace(ReplaceUtils.replace(str, "%" + ((int) c), String.valueOf(c)), "%37", "%");
    }

    /**
     * Tries a plain rename first. If that fails, it copies the bytes into the destination and
     * deletes the source, and every failure is rethrown unchanged through sneakyRethrow.
     */
    public static void moveFile(File file, File file2) {
        try {
            if (file.equals(file2)) {
                ArgChecker.argumentError(CloseUtil.format("Source %s and destination %s must be different", file, file2));
                return;
            }
            if (file.renameTo(file2)) {
                return;
            }
            if (file.equals(file2)) {
                ArgChecker.argumentError(CloseUtil.format("Source %s and destination %s must be different", file, file2));
                return;
            }
            // Renaming failed, so copy the file and delete the source
            FileOpenOption[] fileOpenOptionArr = new FileOpenOption[0];
            OptionSet options = OpenOptions.ofArray(fileOpenOptionArr);
            // Both streams are pushed onto the closer's stack so that one close call releases
            // them, including after a partial failure.
            CloseableStack closer = new CloseableStack();
            ArrayDeque stack = (ArrayDeque) closer.stack;
            try {
                InputStream fileInputStream = new FileInputStream(file);
                stack.addFirst(fileInputStream);
                OutputStream fileOutputStream = new FileOutputStream(file2, options.contains(FileOpenOption.APPEND));
                stack.addFirst(fileOutputStream);
                int bufferSize = IoDefaults.SIZE;
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                try {
                    closer.thrown = th;
                    Object support = ThrowableSupport.INSTANCE;
                    if (IOException.class.isInstance(th)) {
                        throw IOException.class.cast(th);
                    }
                    if (th instanceof RuntimeException) {
                        throw (RuntimeException) th;
                    }
                    if (!(th instanceof Error)) {
                        throw new RuntimeException(th);
                    }
                    throw (Error) th;
                } finally {
                    closer.close();
                }
            }
            closer.close();
            // If the source cannot be deleted after copying, the copy at the destination is
            // deleted too. The error names the destination when that deletion also fails, and the
            // source otherwise.
            if (file.delete()) {
                return;
            }
            if (!file2.delete()) {
                FragmentCallbacksHelper.failIo("Unable to delete ".concat(file2.toString()));
            } else {
                FragmentCallbacksHelper.failIo("Unable to delete ".concat(file.toString()));
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    /**
     * Copies the whole stream into the file, closing the output first and then the input. Either
     * stream left open by a failure goes to CloseUtil.closeSuppressed along with the error, which
     * is then rethrown. The caller's input stream is closed on success, so it cannot be reused.
     */
    public static final void copyStreamToFile(File file, InputStream inputStream) throws IOException {
        try {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    StreamCopier.copy(inputStream, fileOutputStream);
                } catch (Throwable th) {
                    CloseUtil.closeSuppressed(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
            } catch (Throwable th3) {
                CloseUtil.closeSuppressed(inputStream, th3);
                throw th3;
            }
            inputStream.close();
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    public static final void copyRectCenter(RectF rectF, PointF pointF) {
        pointF.set(rectF.centerX(), rectF.centerY());
    }

    /**
     * Indexes 1 and 2 from CoroutineLauncher.statusIndex map to code 7, and every other index maps
     * to code 23.
     */
    public static int mapStatusToCode(Status2 status) {
        int index = CoroutineLauncher.statusIndex(status) - 1;
        if (index != 0 && index != 1) {
            return 23;
        }
        return 7;
    }

    /**
     * Activity.getDisplay exists from SDK 30. Older releases use the window manager's default
     * display.
     */
    public static final Display getDisplayCompat(MainActivity mainActivity) {
        Display display = Build.VERSION.SDK_INT >= 30 ? mainActivity.getDisplay() : mainActivity.getWindowManager().getDefaultDisplay();
        return display;
    }

    /**
     * Encodes str as UTF-8 into bArr, starting at offset i with at most i2 bytes of room, and
     * returns the index just past the last byte written. Running out of room throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeUtf8Into(String str, byte[] bArr, int i, int i2) {
        int length = str.length();
        int i3 = i + i2;
        int i4;
        // Fast path for leading ASCII characters
        for (i4 = 0; i4 < length; i4++) {
            int pos = i4 + i;
            if (pos >= i3) {
                break;
            }
            char c = str.charAt(i4);
            if (c >= 128) {
                break;
            }
            bArr[pos] = (byte) c;
        }
        // When the fast path reached the end of the string, every char was ASCII and fitted, so
        // the end is simply i + length.
        if (i4 == length) {
            return i + length;
        }
        int i5 = i + i4;
        for (; i4 < length; i4++) {
            char cCharAt4 = str.charAt(i4);
            if (cCharAt4 < 128 && i5 < i3) {
                bArr[i5] = (byte) cCharAt4;
                i5++;
            } else if (cCharAt4 < 2048 && i5 <= i3 - 2) {
                int i6 = i5 + 1;
                bArr[i5] = (byte) ((cCharAt4 >>> 6) | 960);
                i5 += 2;
                bArr[i6] = (byte) ((cCharAt4 & 63) | 128);
            } else if ((cCharAt4 >= 55296 && 57343 >= cCharAt4) || i5 > i3 - 3) {
                if (i5 > i3 - 4) {
                    if (55296 <= cCharAt4 && cCharAt4 <= 57343) {
                        i4++;
                        if (i4 == str.length() || !Character.isSurrogatePair(cCharAt4, str.charAt(i4))) {
                            // Unpaired surrogate: let the platform encoder handle the whole string
                            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                            if (bytes.length > i2) {
                                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                            }
                            System.arraycopy(bytes, 0, bArr, i, bytes.length);
                            return i + bytes.length;
                        }
                    }
                    // Reached when a valid pair or a non-surrogate char lacks the room it needs.
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                // A surrogate pair needs four free bytes and is written as one supplementary code
                // point.
                i4++;
                if (i4 != str.length()) {
                    char cCharAt2 = str.charAt(i4);
                    if (Character.isSurrogatePair(cCharAt4, cCharAt2)) {
                        int codePoint = Character.toCodePoint(cCharAt4, cCharAt2);
                        bArr[i5] = (byte) ((codePoint >>> 18) | 240);
                        bArr[i5 + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int i9 = i5 + 3;
                        bArr[i5 + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                        i5 += 4;
                        bArr[i9] = (byte) ((codePoint & 63) | 128);
                        continue;
                    }
                }
                // An unpaired surrogate makes the whole string go through the platform encoder
                // again, overwriting from offset i. It is copied only if it fits in i2 bytes.
                byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                if (bytes.length > i2) {
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                System.arraycopy(bytes, 0, bArr, i, bytes.length);
                return i + bytes.length;
            } else {
                // 480 is 0x1E0, whose low byte is 0xE0, the three-byte lead. Example: € (0x20AC)
                // becomes 0xE2 0x82 0xAC.
                bArr[i5] = (byte) ((cCharAt4 >>> 12) | 480);
                int i12 = i5 + 2;
                bArr[i5 + 1] = (byte) (((cCharAt4 >>> 6) & 63) | 128);
                i5 += 3;
                bArr[i12] = (byte) ((cCharAt4 & 63) | 128);
            }
        }
        return i5;
    }

    /**
     * Sets the rectangle to a square of half-side f centred on the point. Example: centre (10, 20)
     * with f = 5 gives left 5, top 15, right 15, bottom 25.
     */
    public static final void setRectAroundPoint(RectF rectF, PointF pointF, float f) {
        float f2 = pointF.x;
        rectF.left = f2 - f;
        float f3 = pointF.y;
        rectF.top = f3 - f;
        rectF.right = f2 + f;
        rectF.bottom = f3 + f;
    }

    /**
     * Scales x coordinates by i and y coordinates by i2 before rounding each edge to an int.
     * Example: left 0.25 with i = 800 gives 200.
     */
    public static final Rect toScreenRect(RectF rectF, int i, int i2) {
        return new Rect(HashingUtils.roundToInt(rectF.left * i), HashingUtils.roundToInt(rectF.top * i2), HashingUtils.roundToInt(rectF.right * i), HashingUtils.roundToInt(rectF.bottom * i2));
    }

    /**
     * Here i2 is the exclusive end index, not a length as in decodeUtf8. The method applies the
     * same lead-byte and continuation checks as decodeUtf8 but returns false instead of throwing,
     * and a truncated sequence at the end also gives false.
     */
    public static boolean isValidUtf8(byte[] bArr, int i, int i2) {
        while (i < i2 && bArr[i] >= 0) {
            i++;
        }
        if (i >= i2) {
            return true;
        }
        while (i < i2) {
            int i3 = i + 1;
            byte b = bArr[i];
            if (b < 0) {
                if (b < -32) {
                    // Continuation bytes 0x80 to 0xBF are the signed values -128 to -65, which is
                    // why each follower is compared with -65.
                    if (i3 < i2 && b >= -62) {
                        i += 2;
                        if (bArr[i3] <= -65) {
                            continue;
                        }
                    }
                } else if (b < -16) {
                    if (i3 < i2 - 1) {
                        int i4 = i + 2;
                        byte b2 = bArr[i3];
                        // The same overlong and surrogate rules as decodeUtf8 apply to leads 0xE0
                        // and 0xED.
                        if (b2 <= -65 && (b != -32 || b2 >= -96) && (b != -19 || b2 < -96)) {
                            i += 3;
                            if (bArr[i4] <= -65) {
                                continue;
                            }
                        }
                    }
                } else if (i3 < i2 - 2) {
                    int i5 = i + 2;
                    int b3 = bArr[i3];
                    // Rejects overlong four-byte forms and code points above U+10FFFF with one
                    // shift test on the lead and second byte.
                    if (b3 <= -65 && ((b3 + 112) + (b << 28)) >> 30 == 0) {
                        int i6 = i + 3;
                        if (bArr[i5] <= -65) {
                            i += 4;
                            if (bArr[i6] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return false;
            }
            i = i3;
        }
        return true;
    }

    /**
     * Starts the task in the coroutine scope obtained for the owner, wrapped in a LaunchBlock that
     * holds both the owner and the task.
     */
    public static final void launchTask(ScopeOwner owner, Task task) {
        CoroutineLauncher.launch(Scopes.scopeOf(owner), null, new LaunchBlock(owner, task, null, 9), 3);
    }

    /**
     * Subclasses define how a float value is written to and read from a PropertyTarget. These two
     * methods are the only abstract members.
     */
    public abstract void setValue(PropertyTarget target, float value);

    public abstract float getValue(PropertyTarget target);
}
