/*
 * Holds only static methods that forward to AppUtils, PointRotator or Kotlin's ResultKt, with no
 * state of their own, so a call behaves exactly like its target. Several names share one target:
 * colorString, colorHex and toHexString all reach colorToHexString; formatFloat and formatDecimal
 * reach PointRotator.formatFloat; centerOf and getRectCenter reach getRectCenter; throwOnFailure
 * and checkResult both reach ResultKt.throwOnFailure. Other pairs that look alike go to different
 * classes: hexColor goes to PointRotator while the "#RRGGBB" methods go to AppUtils, and
 * centerInto goes to AppUtils while copyRectCenter goes to PointRotator.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.InputStream;

import kotlin.ResultKt;

/**
 * The app's utility helpers under a third name: AppUtils and PointRotator are the same helpers
 * under the other two. Every method hands on to the one that holds the body.
 */
public final class FlagUtils {

    /**
     * The private constructor keeps callers from making instances, since every member is static.
     */
    private FlagUtils() {
    }

    public static boolean hasFlag(int combination, int flag) {
        return AppUtils.hasFlag(combination, flag);
    }

    /**
     * The value comes first, then the context and key, in the same order that
     * AppUtils.savePreferenceInt takes them.
     */
    public static void saveInt(int value, Context context, String key) {
        AppUtils.savePreferenceInt(value, context, key);
    }

    public static void hideView(View view) {
        AppUtils.hideView(view);
    }

    public static void showView(View view) {
        AppUtils.showView(view);
    }

    public static void setVisible(View view, boolean visible) {
        AppUtils.setViewVisible(view, visible);
    }

    /** Grows the view to the height. */
    public static void setHeight(View view, int height) {
        AppUtils.expandViewTo(view, height);
    }

    /** Shrinks the view away; the callback, when given, runs at the end. */
    public static void applyHeight(View view, LogSink onFinished) {
        // Unlike setHeight, this takes a completion callback, which collapseView receives
        // unchanged, null included.
        AppUtils.collapseView(view, onFinished);
    }

    public static void showDialog(AppCompatActivity activity, String title, String message, DialogCallback callback,
            int overrideFlags) {
        AppUtils.showAlertDialogWithCallback(activity, title, message, callback, overrideFlags);
    }

    public static void showMessageRes(AppCompatActivity activity, Integer title, int message, int overrideFlags) {
        AppUtils.showAlertDialog(activity, title, message, overrideFlags);
    }

    public static void showMessage(AppCompatActivity activity, String message, LogSink callback) {
        // Always passes a null title and true as the fourth argument, so callers choose only the
        // message and the callback.
        AppUtils.showFinalAlertDialog(activity, null, message, true, callback);
    }

    /**
     * Kotlin's throwOnFailure rethrows the exception held by a failed Result and returns normally
     * for a success value.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        // Identical to throwOnFailure, so either name can be used at a call site.
        ResultKt.throwOnFailure(result);
    }

    public static boolean copyToFile(File file, InputStream input) {
        // The boolean from copyStreamToFile is returned unchanged.
        return AppUtils.copyStreamToFile(file, input);
    }

    /** "#RRGGBB". */
    public static String colorString(int color) {
        return AppUtils.colorToHexString(color);
    }

    /** "#RRGGBB". */
    public static String colorHex(int color) {
        return AppUtils.colorToHexString(color);
    }

    /** "#RRGGBB". */
    public static String toHexString(int color) {
        return AppUtils.colorToHexString(color);
    }

    /** Eight ARGB digits, "AARRGGBB". */
    public static String hexColor(int argb) {
        // Goes to PointRotator rather than AppUtils, and yields eight digits with alpha, not the
        // six of the three methods above.
        return PointRotator.formatColorHex(argb);
    }

    /** The color's alpha times alpha (0-255), as a fraction with three decimals. */
    public static String opacityString(int color, int alpha) {
        return PointRotator.formatAlphaString(color, alpha);
    }

    public static String formatFloat(int decimals, float value) {
        // The digit count comes before the value, the reverse of most formatting calls.
        return PointRotator.formatFloat(decimals, value);
    }

    public static String formatDecimal(int decimals, float value) {
        return PointRotator.formatFloat(decimals, value);
    }

    /** Radians to degrees, within 0 to 360. */
    public static float normalizeAngle(float radians) {
        return PointRotator.normalizeAngle(radians);
    }

    public static void rotatePoint(PointF point, float centerX, float centerY, float radians) {
        PointRotator.rotatePoint(point, centerX, centerY, radians);
    }

    public static void rotateInto(PointF point, PointF into, float centerX, float centerY, float radians) {
        // Passes a second PointF, into, to rotatePointTo, unlike rotatePoint, which passes only
        // the one point.
        PointRotator.rotatePointTo(point, into, centerX, centerY, radians);
    }

    public static PointF centerOf(RectF rect) {
        return PointRotator.getRectCenter(rect);
    }

    public static PointF getRectCenter(RectF rect) {
        return PointRotator.getRectCenter(rect);
    }

    public static void centerInto(RectF rect, PointF into) {
        // Same parameters as copyRectCenter, but forwards to AppUtils.centerInto instead of
        // PointRotator.
        AppUtils.centerInto(rect, into);
    }

    public static void copyRectCenter(RectF rect, PointF into) {
        PointRotator.copyRectCenter(rect, into);
    }
}
