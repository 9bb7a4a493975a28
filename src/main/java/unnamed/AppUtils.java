/*
 * Static helpers used across the app: showing, hiding, fading and height-animating views over 200
 * ms, confirmation and alert dialogs built on AlertDialogFragment, SharedPreferences access,
 * PointF and RectF geometry, collection-to-array copying, file and stream copying, Material theme
 * checks, and number and string formatting. The preference getters and putters all use one file
 * named after the package plus "_preferences", so a putter's value is what the matching getter
 * reads. showConfirmationDialog and showFinalAlertDialog look up a fragment by tag and reuse it
 * instead of showing a second one. obtainStyledAttributesChecked runs the theme checks before it
 * reads attributes. A few instance methods do compare-and-set on an object's fields while holding
 * that object's monitor.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AppUtils {

	/**
	 * Shared zero-length result that toObjectArray returns for empty input, so those calls
	 * allocate nothing.
	 */
	public static final Object[] EMPTY_ARRAY = {};
	/**
	 * checkThemeStyle logs its AppCompat warning when the current theme has no value for this
	 * attribute.
	 */
	public static final int[] APPCOMPAT_CHECK_ATTRS = {R.attr.colorPrimary};
	/**
	 * Checked only when ensureThemeAttributes finds the component asks for a Material theme; a
	 * missing value logs the MaterialComponents warning.
	 */
	public static final int[] MATERIAL_CHECK_ATTRS = {R.attr.colorPrimaryVariant};
	public static final IndexedAction DEFAULT_ACTION = new IndexedAction((byte) 18);
	public static final IndexedCallback DEFAULT_CALLBACK = new IndexedCallback((byte) 14);

	/**
	 * True when any bit of flag is set, not all of them: combination 0b0100 with flag 0b0110 gives
	 * true.
	 */
	public static final boolean hasFlag(int combination, int flag) {
		return (combination & flag) != 0;
	}

	/**
	 * GONE removes the view from layout, and disabling it stops clicks; showView undoes both.
	 */
	public static final void hideView(View v) {
		v.setEnabled(false);
		v.setVisibility(View.GONE);
	}

	/**
	 * The view is disabled at once, before the animation runs. A fraction goes from 1 to 0, and
	 * ViewHeightUpdater gets the view, the height read here and the callback.
	 */
	public static final void collapseView(View v, LogSink onAnimationFinished) {
		// LayoutParams.height may be a MATCH_PARENT or WRAP_CONTENT constant rather than a pixel
		// size.
		final int originalHeight = v.getLayoutParams().height;
		v.setEnabled(false);
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
		valueAnimator.addUpdateListener(new ViewHeightUpdater(v, originalHeight, onAnimationFinished));
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.setDuration(200);
		valueAnimator.start();
	}

	public static final void fadeOutView(final View v) {
		// Clears any fade already running so two alpha animations do not compete on the same view.
		v.clearAnimation();
		// Disabled as soon as the fade starts, so taps during the 200 ms are not handled.
		v.setEnabled(false);
		Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
		fadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		fadeOutAnimation.setDuration(200);
		fadeOutAnimation.setAnimationListener(new FadeOutListener(v));
		// setAnimation attaches the fade rather than calling startAnimation; FadeOutListener gets
		// the view.
		v.setAnimation(fadeOutAnimation);
	}

	/**
	 * Bundle.get returns null both for a missing key and for a key mapped to null, so containsKey
	 * is what separates them: an absent key gives false.
	 */
	public static final boolean isNullBundleValue(String key, Bundle bundle) {
		// Throws NullPointerException on a null key before the bundle is touched.
		key.getClass();
		return bundle.containsKey(key) && bundle.get(key) == null;
	}

	/**
	 * The coroutine runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle
	 * is destroyed.
	 */
	public static final void launchInScope(BaseFragment baseFragment, Object block) {
		baseFragment.getClass();
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new TaskContinuation(baseFragment, block, null, (byte) 6));
	}

	public static List singletonList(Object o) {
		// Collections.singletonList is immutable; add or set on the result throws
		// UnsupportedOperationException.
		List singletonList = Collections.singletonList(o);
		return singletonList;
	}

	/**
	 * Component-wise difference, giving a new point: (5,3) minus (2,1) is (3,2).
	 */
	public static final PointF subtractPoints(PointF p1, PointF p2) {
		return new PointF(p1.x - p2.x, p1.y - p2.y);
	}

	/**
	 * Maps the whole content behind the Uri read-only into memory. The result is null when the
	 * resolver gives no descriptor or when any IOException occurs, FileNotFoundException included.
	 * Other throwables are rethrown after both handles are closed. A mapped buffer stays valid
	 * after its channel and descriptor are closed, which is why both can be closed before the
	 * return.
	 */
	public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
		try {
			ContentResolver contentResolver = context.getContentResolver();
			ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
			if (openFileDescriptor == null) {
				if (openFileDescriptor != null) {
					openFileDescriptor.close();
				}
				return null;
			}
			MappedByteBuffer map;
			try {
				final FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
				try {
					FileChannel channel = fileInputStream.getChannel();
					final long size = channel.size();
					map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
				} catch (Throwable e) {
					try {
						fileInputStream.close();
					} catch (Throwable suppressed) {
						e.addSuppressed(suppressed);
					}
					throw e;
				}
				fileInputStream.close();
			} catch (Throwable e) {
				try {
					openFileDescriptor.close();
				} catch (Throwable suppressed) {
					e.addSuppressed(suppressed);
				}
				throw e;
			}
			openFileDescriptor.close();
			return map;
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * Component-wise product, used as a per-axis scale: (2,3) times (10,0.5) is (20,1.5).
	 */
	public static final PointF multiplyPoints(PointF p1, PointF p2) {
		return new PointF(p1.x * p2.x, p1.y * p2.y);
	}

	public static n76 newWeakKeyed() {
		wc5 maker = new wc5((byte) 11, false);
		lh1 current = (lh1) maker.b;
		jq5.q(current, "Key strength was already set to %s", current == null);
		maker.b = mh1.WEAK;
		return new n76(maker);
	}

	/**
	 * Both checks report through Logger2.warn and do not stop the read that follows. The caller
	 * owns the returned TypedArray and must recycle it.
	 */
	public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attributeSet, int[] attributeResIds,
														   int defStyleAttr, int defStyleRes, int... styleableAppearance) {
		ensureThemeAttributes(context, attributeSet, defStyleAttr, defStyleRes);
		checkTextAppearance(context, attributeSet, attributeResIds, defStyleAttr, defStyleRes, styleableAppearance);
		return context.obtainStyledAttributes(attributeSet, attributeResIds, defStyleAttr, defStyleRes);
	}

	public static final PointF addPoints(PointF p1, PointF p2) {
		return new PointF(p1.x + p2.x, p1.y + p2.y);
	}

	/**
	 * Rotates the point in place about the centre: the offset becomes polar form (atan2 angle,
	 * hypot length), angleRadians is subtracted and the result goes back to x and y. Example:
	 * (2,1) about (1,1) by π/2 has offset (1,0), angle 0, new angle −π/2, length 1, result about
	 * (1,0). With screen y pointing down, that turns counter-clockwise on screen.
	 */
	public static final void rotatePoint(PointF pointF, float centerX, float centerY, float angleRadians) {
		final float radius = pointF.x - centerX;
		final double n = pointF.y - centerY;
		final double atan2 = Math.atan2(n, radius);
		double accum = (float) atan2 - angleRadians;
		final float hypot = (float) Math.hypot(radius, n);
		pointF.x = centerX + (float) Math.cos(accum) * hypot;
		pointF.y = centerY + (float) Math.sin(accum) * hypot;
	}

	public static final void rotatePointInto(PointF pointF, PointF pointFInto, float centerX, float centerY, float angleRadians) {
		// Copying first leaves the source point as it was; passing the same object twice also
		// works and rotates it in place.
		pointFInto.set(pointF);
		rotatePoint(pointFInto, centerX, centerY, angleRadians);
	}

	public static final void savePreferenceBoolean(Context context, String key, boolean value) {
		// The same file name that PreferenceManager uses for default preferences. apply() updates
		// memory at once and writes to disk in the background.
		SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		sharedPref.getClass();
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.getClass();
		edit.putBoolean(key, value);
		edit.apply();
	}

	/**
	 * The value comes first here, unlike savePreferenceBoolean and savePreferenceString;
	 * getIntPref follows this order too.
	 */
	public static final void savePreferenceInt(int value, Context context, String key) {
		context.getClass();
		SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		sharedPref.getClass();
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.getClass();
		edit.putInt(key, value);
		edit.apply();
	}

	public static final void savePreferenceString(Context context, String key, String value) {
		SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		sharedPref.getClass();
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.getClass();
		edit.putString(key, value);
		edit.apply();
	}

	/**
	 * Counterpart of hideView: visible and enabled again.
	 */
	public static final void showView(View v) {
		v.setEnabled(true);
		v.setVisibility(View.VISIBLE);
	}

	public static final void showConfirmationDialog(MainActivity mainActivity, String title, String message, LogSink positiveAction, LogSink negativeAction) {
		// A fragment already under this tag only gets its fields replaced, and show runs only for a
		// new one, so repeated calls keep a single dialog.
		Fragment existing = mainActivity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog");
		// A fragment under this tag that is not an AlertDialogFragment counts as absent, so a new
		// dialog is shown under the same tag.
		AlertDialogFragment existingDialog = existing instanceof AlertDialogFragment ? (AlertDialogFragment) existing : null;
		AlertDialogFragment alertDialogFragment = existingDialog;
		if (alertDialogFragment == null) {
			alertDialogFragment = new AlertDialogFragment();
		}
		// Button labels are fixed yes/no strings, and title, message and listeners are overwritten
		// on a reused dialog.
		alertDialogFragment.okText = mainActivity.getString(R.string.yes);
		alertDialogFragment.cancelText = mainActivity.getString(R.string.no);
		alertDialogFragment.titleText = title;
		alertDialogFragment.messageText = message;
		alertDialogFragment.okListener = positiveAction;
		alertDialogFragment.cancelListener = negativeAction;
		if (existingDialog == null) {
			alertDialogFragment.show(mainActivity.getSupportFragmentManager(), "ConfirmationDialog");
		}
	}

	/**
	 * Unlike showConfirmationDialog, this makes a new fragment every time, so repeated calls can
	 * stack dialogs under one tag. Flag bit 0x1 drops the title and bit 0x40 drops the negative
	 * action: overrideFlags 0x41 shows no title and leaves the cancel button without a listener.
	 */
	public static void showConfirmDialog(MainActivity mainActivity, Integer title, Integer message, int positiveTextRes, int negativeTextRes,
										 LogSink positiveAction, final ShowDialogRunnable negativeAction, int overrideFlags) {
		title = (overrideFlags & 1) != 0 ? null : title;
		final ShowDialogRunnable negativeAction2 = (overrideFlags & 0x40) != 0 ? null : negativeAction;
		String titleString = title != null ? mainActivity.getString(title) : null;
		// message is unboxed for getString, so a null message throws NullPointerException.
		String textString = mainActivity.getString(message);
		String positiveString = mainActivity.getString(positiveTextRes);
		String negativeString = mainActivity.getString(negativeTextRes);
		AlertDialogFragment f = new AlertDialogFragment();
		f.setCancelable(true);
		f.okText = positiveString;
		f.cancelText = negativeString;
		f.titleText = titleString;
		f.messageText = textString;
		f.okListener = positiveAction;
		f.cancelListener = negativeAction2;
		f.show(mainActivity.getSupportFragmentManager(), "ConfirmationDialog");
	}

	/**
	 * Enables the view and animates a fraction from 0 to 1; the target is the layout height read
	 * before any change. Visibility is set in the same call, so the view is visible before the
	 * first animation frame.
	 */
	public static final void expandView(View v) {
		v.setEnabled(true);
		final int originalHeight = v.getLayoutParams().height;
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.addUpdateListener(new ViewExpandUpdater(v, originalHeight, (byte) 0));
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.setDuration(200);
		valueAnimator.start();
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Same as expandView, but the caller gives the height, which matters when LayoutParams hold no
	 * pixel size.
	 */
	public static final void expandViewTo(final View v, final int targetHeight) {
		v.setEnabled(true);
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.addUpdateListener(new ViewExpandUpdater(v, targetHeight, (byte) 1));
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.setDuration(200);
		valueAnimator.start();
		v.setVisibility(View.VISIBLE);
	}

	public static final void showFinalAlertDialog(AppCompatActivity alertHost, String title, String message, boolean cancelable, LogSink callback) {
		// Once the activity has saved its state, committing the show transaction would throw
		// IllegalStateException, so the request is dropped without a trace.
		if (alertHost.getSupportFragmentManager().isStateSaved()) {
			return;
		}
		Fragment existing = alertHost.getSupportFragmentManager().findFragmentByTag("FinalAlertDialog");
		AlertDialogFragment existingDialog = existing instanceof AlertDialogFragment ? (AlertDialogFragment) existing : null;
		AlertDialogFragment f = existingDialog;
		if (f == null) {
			f = new AlertDialogFragment();
		}
		// Only the OK label is set; no cancel text is given here.
		f.okText = alertHost.getString(R.string.ok);
		f.titleText = title;
		f.messageText = message;
		f.okListener = callback;
		// Set on a reused dialog too, so the latest call decides whether back or an outside tap
		// closes it.
		f.setCancelable(cancelable);
		if (existingDialog == null) {
			f.show(alertHost.getSupportFragmentManager(), "FinalAlertDialog");
		}
	}

	public static i91 finishBuilder(i91 builder) {
		builder.g();
		builder.c = true;
		if (builder.b > 0) {
			return builder;
		}
		return i91.d;
	}

	/**
	 * Flag bit 1 drops the title; a null title id also means no title. The dialog can be cancelled
	 * and has no callback.
	 */
	public static void showAlertDialog(AppCompatActivity alertHost, Integer title, Integer message, int overrideFlags) {
		String titleString = (overrideFlags & 1) != 0 ? null : (title != null ? alertHost.getResources().getString(title) : null);
		showFinalAlertDialog(alertHost, titleString, alertHost.getResources().getString(message), true, null);
	}

	/**
	 * Flag bits: 1 drops the title, 4 makes the dialog cancelable and 8 drops the callback. The
	 * default, unlike showAlertDialog, is a dialog that cannot be cancelled: overrideFlags 5 gives
	 * no title and a cancelable dialog.
	 */
	public static void showAlertDialogWithCallback(AppCompatActivity alertHost, String title, String message, DialogCallback callback, int overrideFlags) {
		String titleString = (overrideFlags & 1) != 0 ? null : title;
		final boolean cancelable = (overrideFlags & 4) != 0;
		final LogSink dialogCallback = (overrideFlags & 8) != 0 ? null : callback;
		showFinalAlertDialog(alertHost, titleString, message, cancelable, dialogCallback);
	}

	public static final void setViewVisible(View v, boolean visible) {
		if (visible) {
			showView(v);
		} else {
			hideView(v);
		}
	}

	public static final void fadeInView(final View v) {
		v.clearAnimation();
		// Made visible and enabled before the fade, so the view takes input while it is still
		// fading in.
		v.setVisibility(View.VISIBLE);
		v.setEnabled(true);
		final Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
		fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		fadeInAnimation.setDuration(200);
		v.setAnimation(fadeInAnimation);
	}

	/**
	 * Reads the component's MaterialTheme flag at index 1. When it is set and isMaterialTheme is
	 * missing or is a false boolean (type 18, data 0), the Material attributes are checked. The
	 * AppCompat check runs in every case.
	 */
	public static void ensureThemeAttributes(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
		final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.MaterialTheme, defStyleAttr, defStyleRes);
		boolean zt = obtainStyledAttributes.getBoolean(1, false);
		// Recycled before any further theme lookups; the flag was copied into a local.
		obtainStyledAttributes.recycle();
		if (zt) {
			TypedValue typedValue = new TypedValue();
			if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
				checkThemeStyle(context, MATERIAL_CHECK_ATTRS, "Theme.MaterialComponents");
			}
		}
		checkThemeStyle(context, APPCOMPAT_CHECK_ATTRS, "Theme.AppCompat");
	}

	/**
	 * Sizes the array from size() but trusts the iterator, so a collection that changes meanwhile
	 * still copies correctly. Fewer elements give a trimmed copy: size 5 with 3 elements returns
	 * length 3. More elements grow the array by about 1.5×: size 2 with 3 elements grows to
	 * (2·3+1)>>>1 = 3 and returns all three.
	 */
	public static final Object[] toObjectArray(final Collection collection) {
		final int length = collection.size();
		if (length == 0) {
			return EMPTY_ARRAY;
		}
		final Iterator iterator = collection.iterator();
		// A non-zero size with an empty iterator also yields the shared empty array.
		if (!iterator.hasNext()) {
			return EMPTY_ARRAY;
		}
		int i = 0;
		Object[] elements = new Object[length];
		while (true) {
			int index = i + 1;
			elements[i] = iterator.next();
			if (index >= elements.length) {
				if (!iterator.hasNext()) {
					return elements;
				}
				int newCapacity = index * 3 + 1 >>> 1;
				// Growth wrapped past Integer.MAX_VALUE, so the capacity is clamped, and
				// OutOfMemoryError is thrown once the array is already at that cap.
				if (newCapacity <= index) {
					newCapacity = 2147483645;
					if (index >= 2147483645) {
						throw new OutOfMemoryError();
					}
				}
				elements = Arrays.copyOf(elements, newCapacity);
			} else if (!iterator.hasNext()) {
				return Arrays.copyOf(elements, index);
			}
			i = index;
		}
	}

	/**
	 * Checks only when MaterialTheme index 2 is set. With styleableAppearance indices, each one
	 * must resolve to a resource id in attributeResIds. Without them, MaterialTheme index 0 must
	 * resolve. A failed check logs a warning and is not thrown.
	 */
	public static void checkTextAppearance(Context context, AttributeSet set, int[] attributeResIds, int defStyleAttr, int defStyleRes, int... styleableAppearance) {
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.MaterialTheme, defStyleAttr, defStyleRes);
		if (!obtainStyledAttributes.getBoolean(2, false)) {
			obtainStyledAttributes.recycle();
			return;
		}
		boolean sa = false;
		check:
		{
			if (styleableAppearance.length != 0) {
				TypedArray appearanceArray = context.obtainStyledAttributes(set, attributeResIds, defStyleAttr, defStyleRes);
				int length = styleableAppearance.length;
				int i = 0;
				while (i < length) {
					// The first unresolved index breaks out of the labelled block with sa still
					// false; the inner array is recycled first.
					if (appearanceArray.getResourceId(styleableAppearance[i], -1) == -1) {
						appearanceArray.recycle();
						break check;
					}
					i++;
				}
				appearanceArray.recycle();
				sa = true;
			} else if (obtainStyledAttributes.getResourceId(0, -1) != -1) {
				sa = true;
			}
		}
		// The outer array is recycled on every path past the early return.
		obtainStyledAttributes.recycle();
		if (sa) {
			return;
		}
		Logger2.warn("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
	}

	/**
	 * Follows the Collection.toArray(T[]) contract. A given array large enough is filled, with
	 * null written after the last element; otherwise a new array of the same component type is
	 * made. Example: array length 5 and 3 elements returns the same array with index 3 set to
	 * null. Growth and the trim on fewer elements work as in toObjectArray.
	 */
	public static final Object[] toTypedArray(final Collection collection, Object[] array) {
		final int length = collection.size();
		int i = 0;
		if (length == 0) {
			// An empty collection still marks the end by nulling slot 0, leaving the rest of the
			// caller's array alone.
			if (array.length > 0) {
				array[0] = null;
			}
			return array;
		}
		final Iterator iterator = collection.iterator();
		if (!iterator.hasNext()) {
			if (array.length > 0) {
				array[0] = null;
			}
			return array;
		}
		Object[] result = (length > array.length) ? (Object[]) Array.newInstance(array.getClass().getComponentType(), length) : array;
		while (true) {
			int index = i + 1;
			result[i] = iterator.next();
			if (index >= result.length) {
				if (!iterator.hasNext()) {
					return result;
				}
				int newCapacity = index * 3 + 1 >>> 1;
				if (newCapacity <= index) {
					newCapacity = 2147483645;
					if (index >= 2147483645) {
						throw new OutOfMemoryError();
					}
				}
				result = Arrays.copyOf(result, newCapacity);
			} else if (!iterator.hasNext()) {
				// index is below result.length here, so writing the null end marker cannot go out
				// of bounds.
				if (result == array) {
					array[index] = null;
					return array;
				}
				return Arrays.copyOf(result, index);
			}
			i = index;
		}
	}

	/**
	 * Logs one warning at the first attribute the theme lacks, and recycles first because the
	 * method returns there.
	 */
	public static void checkThemeStyle(Context context, int[] attributes, String themeName) {
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributes);
		for (int i = 0; i < attributes.length; i++) {
			if (!obtainStyledAttributes.hasValue(i)) {
				obtainStyledAttributes.recycle();
				Logger2.warn(MessageSchema2.format("The style on this component requires your app theme to be ", themeName, " (or a descendant)."));
				return;
			}
		}
		obtainStyledAttributes.recycle();
	}

	/**
	 * Negative input is shifted by 2π first, so −π/2 gives 270. Results above 360 are reduced mod
	 * 360: 3π gives 540, then 180. Exactly 360 stays 360, and input below −2π stays negative: −3π
	 * gives −180.
	 */
	public static final float radiansToDegrees(float radians) {
		final float radiansToDegreesRaw = (radians < 0.0f
				? (float) ((radians + 6.283185307179586) / 3.141592653589793)
				: (float) (radians / 3.141592653589793)) * 180.0f;
		float value;
		if (radiansToDegreesRaw > 360.0f) {
			value = radiansToDegreesRaw % 360.0f;
		} else {
			value = radiansToDegreesRaw;
		}
		return value;
	}

	/**
	 * The raw stream is closed here whatever the copy does, and close errors are ignored. A
	 * missing resource id makes openRawResource throw Resources.NotFoundException, which is not
	 * caught.
	 */
	public static boolean copyRawResource(File outputFile, Resources resources, int resId) {
		InputStream s = null;
		try {
			s = resources.openRawResource(resId);
			return copyStreamToFile(outputFile, s);
		} finally {
			try {
				if (s != null) {
					s.close();
				}
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Eight upper-case hex digits, two's complement for negatives: 255 gives "000000FF" and −1
	 * gives "FFFFFFFF"; trim removes the padding spaces.
	 */
	public static final String formatHex(int n) {
		String s = String.format(" %08X ", Arrays.copyOf(new Object[]{n}, 1));
		return StringsKt.trim((CharSequence) s).toString();
	}

	/**
	 * Returns true after copying all of input, replacing any earlier file content, and false on
	 * IOException. The input stream is not closed here, so the caller owns it. StrictMode disk
	 * writes are allowed for the duration and the previous thread policy is restored in finally,
	 * even on failure.
	 */
	public static boolean copyStreamToFile(File file, InputStream input) {
		StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskWrites();
		FileOutputStream output = null;
		try {
			try {
				output = new FileOutputStream(file, false);
				byte[] buffer = new byte[1024];
				while (true) {
					int n = input.read(buffer);
					if (n == -1) {
						break;
					}
					output.write(buffer, 0, n);
				}
				return true;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException ignored) {
					}
				}
				StrictMode.setThreadPolicy(savedPolicy);
			}
		} catch (IOException e) {
			e.getMessage();
			return false;
		}
	}

	/**
	 * Returns a 0..1 fraction with three decimals, not a percentage: the colour's own alpha times
	 * alpha, both over 255. A colour alpha of 255 with alpha 128 gives 128/255, "0.502".
	 */
	public static final String formatAlphaPercent(int color, int alpha) {
		float v = (float) Color.alpha(color);
		return formatFloat(3, ((alpha / 255.0f) * (v / 255.0f)));
	}

	public static i91 createDefaultBuilder() {
		return new i91(10);
	}

	/**
	 * AARRGGBB hex with the alpha pair dropped: 0xFF336699 gives "#336699".
	 */
	public static final String colorToHexString(int color) {
		String s = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
		return "#".concat(StringsKt.trim((CharSequence) s).toString().substring(2));
	}

	/**
	 * Reverses escapePercentChar. The delimiter code must be restored before "%37", or a restored
	 * "%" could join with following digits into a false code.
	 */
	public static final String unescapePercentChar(String s, char delim) {
		return s.replace("%" + (int) delim, String.valueOf(delim)).replace("%37", "%");
	}

	public static final String formatFloat(int places, float value) {
		final Locale US = Locale.US;
		// Builds the pattern, for example "%.3f" for places 3; Locale.US keeps '.' as the decimal
		// mark whatever the device locale.
		String fmt = String.format(US, "%%.%df", Arrays.copyOf(new Object[]{places}, 1));
		Object[] args = {value};
		return String.format(Locale.US, fmt, Arrays.copyOf(args, 1));
	}

	public static final Rect scaleRectToRect(RectF rect, int width, int height) {
		// Edges are fractions of the size, e.g. left 0.25 with width 400 gives 100 before rounding.
		return new Rect(MathKt.roundToInt(rect.left * (float) width),
				MathKt.roundToInt(rect.top * (float) height),
				MathKt.roundToInt(rect.right * (float) width),
				MathKt.roundToInt(rect.bottom * (float) height));
	}

	public static final PointF parsePointF(String s) {
		s.getClass();
		// Expects "x;y": "1.5;-2" gives (1.5, −2). Extra parts are ignored, a missing ';' throws
		// IndexOutOfBoundsException, and non-numbers throw NumberFormatException.
		List parts = StringsKt.split(s, new String[]{";"}, false, 0);
		return new PointF(Float.parseFloat((String) parts.get(0)),
				Float.parseFloat((String) parts.get(1)));
	}

	public static final int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Truncates toward zero: 10 dp at density 2.625 is 26.25, so 26.
		return (int) ((float) dp * density);
	}

	/**
	 * Unlike copyStreamToFile, this closes both streams, on failure too, with close errors
	 * attached as suppressed, and lets exceptions propagate. Any existing file content is
	 * replaced.
	 */
	public static final void writeStreamToFile(File file, InputStream input) throws IOException {
		try {
			FileOutputStream output = new FileOutputStream(file);
			try {
				ByteStreamsKt.copyTo(input, output, 8192);
			} catch (Throwable e) {
				CloseableKt.closeFinally(output, e);
				throw e;
			}
			output.close();
		} catch (Throwable e) {
			CloseableKt.closeFinally(input, e);
			throw e;
		}
		input.close();
	}

	public static final String escapePercentChar(String s, char delim) {
		// "%" must become "%37" before the delimiter is coded, or the '%' it inserts would be
		// escaped again. With ';' (code 59), "a;b%" becomes "a%59b%37".
		return s.replace("%", "%37").replace(String.valueOf(delim), "%" + (int) delim);
	}

	// Maps 0..12 to 1..13; anything else to 0.
	public static int toOneBasedIndex(int index) {
		switch (index) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 10;
			case 10:
				return 11;
			case 11:
				return 12;
			case 12:
				return 13;
			default:
				return 0;
		}
	}

	public static final dx asDispatcher(Executor executor) {
		final s70 dispatcherExecutor = (executor instanceof s70) ? (s70) executor : null;
		final dx dispatcher = dispatcherExecutor != null ? dispatcherExecutor.a : null;
		dx result = dispatcher;
		if (result == null) {
			result = new we0(executor);
		}
		return result;
	}

	public static void checkFipsCompatibility() {
		try {
			// The exception is built and caught here and passed to ja.i, so no
			// GeneralSecurityException leaves this method.
			if (sq6.a()) {
				throw new GeneralSecurityException("Cannot use non-FIPS-compliant AeadConfigurationV1 in FIPS mode");
			}
		} catch (GeneralSecurityException e) {
			ja.i(e);
		}
	}

	/**
	 * Square of side 2·radius centred on the point: (10,10) with radius 4 gives left 6, top 6,
	 * right 14, bottom 14.
	 */
	public static final void setRectAroundPoint(RectF rect, PointF point, float radius) {
		rect.left = point.x - radius;
		rect.top = point.y - radius;
		rect.right = point.x + radius;
		rect.bottom = point.y + radius;
	}

	/**
	 * Checks display id 0 and returns true only when it reports HDR and its supported types
	 * include type 1. A missing display service, display or capabilities object gives false.
	 */
	public static boolean supportsHdr(Context context) {
		final DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
		final Display display = dm != null ? dm.getDisplay(0) : null;
		boolean result = false;
		if (display == null || !display.isHdr()) {
			result = false;
		} else {
			final Display.HdrCapabilities caps = display.getHdrCapabilities();
			if (caps != null) {
				final int[] hdrTypes = caps.getSupportedHdrTypes();
				for (int type : hdrTypes) {
					if (type == 1) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	public static final boolean getBooleanPref(Context context, String key, boolean defaultValue) {
		SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// Returns defaultValue when the key is absent; a value stored under another type makes
		// getBoolean throw ClassCastException.
		return sharedPref.getBoolean(key, defaultValue);
	}

	/**
	 * Two nulls, or the same reference, are equal; a null first argument with a non-null second
	 * gives false.
	 */
	public static boolean equalsNullSafe(Object first, Object second) {
		if (first == second) {
			return true;
		}
		return first != null && first.equals(second);
	}

	public static final PointF centerPoint(RectF rect) {
		return new PointF(rect.centerX(), rect.centerY());
	}

	/**
	 * Retries the compare-and-set while the field still holds expect (by reference), so a failed
	 * CAS with the value unchanged is tried again. Returns false once another value is in place.
	 */
	public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, m45 container, Object expect, Object update) {
		do {
			if (updater.compareAndSet(container, expect, update)) {
				return true;
			}
		} while (updater.get(container) == expect || updater.get(container) == expect);
		return false;
	}

	public static final void centerInto(RectF rect, PointF pointFInto) {
		pointFInto.set(rect.centerX(), rect.centerY());
	}

	// Reads a 33-bit timestamp from the adaptation field of a packet; returns Long.MIN_VALUE + 1 when absent.
	public static long readVersionedField(ms5 reader, int resId, int wireType) {
		reader.D(resId);
		if (reader.B() >= 5) {
			int header = reader.b();
			// Needs bit 0x800000 of the header clear, the 13 bits above the low byte equal to
			// wireType and bit 0x20 set, with enough readable bytes and bit 0x10 set in the byte
			// read next.
			if ((8388608 & header) == 0 && ((header >> 8) & 8191) == wireType && (32 & header) != 0
					&& reader.I() >= 7 && reader.B() >= 7 && (reader.I() & 16) == 16) {
				byte[] bytes = new byte[6];
				reader.F(bytes, 0, 6);
				// Big-endian into 33 bits: byte 0 fills bits 32..25, bytes 1 to 3 the next 24
				// bits, and only the top bit of byte 4 is kept. Bytes FF FF FF FF 80 give 2^33−1;
				// the sixth byte read is not used.
				return (((long) (bytes[0] & 255)) << 25)
						| (((long) (bytes[1] & 255)) << 17)
						| (((long) (bytes[2] & 255)) << 9)
						| (((long) (bytes[3] & 255)) << 1)
						| (((long) (bytes[4] & 255)) >> 7);
			}
		}
		return Long.MIN_VALUE + 1;
	}

	public static final Display getDefaultDisplay2(MainActivity activity) {
		Display display;
		// Activity.getDisplay exists from API 30; earlier versions use the WindowManager call.
		// getClass then throws NullPointerException if no display came back.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			display = activity.getDisplay();
		} else {
			display = activity.getWindowManager().getDefaultDisplay();
		}
		display.getClass();
		return display;
	}

	/**
	 * The value comes first, matching savePreferenceInt; it is returned when the key is absent.
	 */
	public static final int getIntPref(int defaultValue, Context context, String key) {
		context.getClass();
		SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		return sharedPref.getInt(key, defaultValue);
	}

	public static final int getRequiredInt(String key, Bundle bundle) {
		// A stored Integer.MIN_VALUE and a missing key both return MIN_VALUE, so a second read
		// with MAX_VALUE as the default tells them apart: a stored MIN_VALUE returns MIN_VALUE
		// again and is accepted.
		int primaryValue = bundle.getInt(key, Integer.MIN_VALUE);
		if (primaryValue == Integer.MIN_VALUE) {
			if (bundle.getInt(key, Integer.MAX_VALUE) == Integer.MAX_VALUE) {
				StringEquality.missingKey(key);
				// If StringEquality.missingKey returns, throw null raises NullPointerException, so
				// an absent key never gives a value.
				throw null;
			}
		}
		return primaryValue;
	}

	public static final ArrayList getRequiredParcelableList(String key, Bundle bundle) {
		Class clazz = Bundle.class;
		ArrayList list;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			list = bundle.getParcelableArrayList(key);
		} else {
			list = bundle.getParcelableArrayList(key, clazz);
		}
		// An absent key gives null from both overloads and goes to the missing-key path, which
		// ends in NullPointerException if missingKey returns.
		if (list == null) {
			StringEquality.missingKey(key);
			throw null;
		}
		return list;
	}

	public static final String getStringPref(Context context, String key) {
		SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// Null when the key is absent.
		return sharedPref.getString(key, null);
	}

	public static File createTempFontFile(Context context) {
		File dir = context.getCacheDir();
		if (dir == null) {
			return null;
		}
		String prefix = ".font" + android.os.Process.myPid() + '-' + android.os.Process.myTid() + '-';
		// Up to 100 names are tried; createNewFile is atomic and returns false when the name
		// exists, and an IOException just moves on to the next index. Null means no cache
		// directory or no free name.
		for (int i = 0; i < 100; i++) {
			File file = new File(dir, StringFormatter.format(i, prefix));
			try {
				if (file.createNewFile()) {
					return file;
				}
			} catch (IOException ignored) {
			}
		}
		return null;
	}

	public static final float roundTinyToZero(float value) {
		// Values with magnitude below 1e-6 become 0: 5e-7 gives 0, 2e-6 is kept.
		return Math.abs(value) * 1000000.0f < 1.0f ? 0.0f : value;
	}

	public void setNext(n1 taskNode, n1 other) {
		taskNode.b = other;
	}

	public void setOwnerThread(n1 taskNode, Thread current) {
		taskNode.a = current;
	}

	/**
	 * Compare-and-set using the queue object's monitor: the field is compared by reference and
	 * replaced only when it still holds old. It is atomic only toward code that also synchronizes
	 * on the same object.
	 */
	public boolean compareAndSetHead(o1 queue, k1 old, k1 next) {
		synchronized (queue) {
			if (queue.b != old) {
				return false;
			}
			queue.b = next;
			return true;
		}
	}

	/**
	 * Same monitor rule as compareAndSetHead, applied to a different field of the same object.
	 */
	public boolean compareAndSetValue(o1 queue, Object old, Object next) {
		synchronized (queue) {
			if (queue.a != old) {
				return false;
			}
			queue.a = next;
			return true;
		}
	}

	/**
	 * Same monitor rule, on the third field; all three methods share one lock per queue.
	 */
	public boolean compareAndSetTail(o1 queue, n1 old, n1 next) {
		synchronized (queue) {
			if (queue.c != old) {
				return false;
			}
			queue.c = next;
			return true;
		}
	}


	// The names other files call these helpers by.
	public static PointF centerOf(RectF rect) { return centerPoint(rect); }

	/**
	 * Same preference file and defaulting as getBooleanPref.
	 */
	public static boolean getBoolean(Context context, String key, boolean defaultValue) { return getBooleanPref(context, key, defaultValue); }

	public static void putBoolean(Context context, String key, boolean value) { savePreferenceBoolean(context, key, value); }

	public static void rotateInto(PointF pointF, PointF pointFInto, float centerX, float centerY, float angleRadians) { rotatePointInto(pointF, pointFInto, centerX, centerY, angleRadians); }

	public static float roundValue(float value) { return roundTinyToZero(value); }

	public static void setVisible(View v, boolean visible) { setViewVisible(v, visible); }

	public static void makeVisible(View v) { showView(v); }

	/**
	 * Same ranges as radiansToDegrees: results can be negative or exactly 360.
	 */
	public static float toDegrees(float radians) { return radiansToDegrees(radians); }

	public static Rect toRect(RectF rect, int width, int height) { return scaleRectToRect(rect, width, height); }

	public static dx wrapExecutor(Executor executor) { return asDispatcher(executor); }
}
