/*
 * Gathers notification settings such as the channel, texts, color, extras, style and large icon,
 * then turns them into a platform Notification. build wraps this builder in an ActionModeHost,
 * whose owner, builder and extras fields it reads. Any linked style applies itself to that host
 * before the Notification.Builder is built. setStyle links a style both ways, so the style's
 * builder field points back here.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.Objects;

public final class NotificationBuilder {
	public final ArrayList actions;
	public final Notification notification;
	public final ArrayList pendingExtras;
	public final ArrayList textActions;
	public final ArrayList people;
	public final Context context;
	public String channelId;
	public final boolean groupSummary;
	public SetObserverBase style;
	public IconCompat largeIcon;
	public PendingIntent contentIntent;
	public final boolean showWhen;
	public CharSequence title;
	public CharSequence contentText;
	public int color;
	public Bundle extras;
	public boolean localOnly;

	public NotificationBuilder(Context context2, String channel) {
		this.actions = new ArrayList();
		this.textActions = new ArrayList();
		this.people = new ArrayList();
		this.showWhen = true;
		this.localOnly = false;
		this.notification = new Notification();
		this.context = context2;
		this.channelId = channel;
		// The timestamp defaults to the moment of construction, and audioStreamType is set to -1.
		this.notification.when = System.currentTimeMillis();
		this.notification.audioStreamType = -1;
		this.color = 0;
		this.pendingExtras = new ArrayList();
		this.groupSummary = true;
	}

	/**
	 * Truncates to at most 5120 characters; null and shorter text are returned unchanged.
	 */
	public static CharSequence limitLength(CharSequence sequence) {
		if (sequence != null && sequence.length() > 5120) {
			sequence = sequence.subSequence(0, 5120);
		}

		return sequence;
	}

	public final Notification build() {
		// The style applies itself to this host before the builder is read from it.
		ActionModeHost notificationBuilderWithBuilderAccessor2 = new ActionModeHost(this);
		final NotificationBuilder owner = ((NotificationBuilder) notificationBuilderWithBuilderAccessor2.owner);
		final SetObserverBase currentStyle = owner.style;
		if (currentStyle != null) {
			currentStyle.apply(notificationBuilderWithBuilderAccessor2);
		}

		Notification.Builder builder = (Notification.Builder) notificationBuilderWithBuilderAccessor2.builder;
		Notification result;
		if (Build.VERSION.SDK_INT >= 26) {
			result = builder.build();
		} else if (Build.VERSION.SDK_INT >= 24) {
			result = builder.build();
		} else {
			// Only below API 24 are the host's extras set on the builder explicitly.
			builder.setExtras((Bundle) notificationBuilderWithBuilderAccessor2.extras);
			result = builder.build();
		}

		if (currentStyle != null) {
			owner.style.getClass();
		}

		// The style's template name is stored under the compat key only when both a style and
		// extras exist.
		if (currentStyle != null && result.extras != null) {
			result.extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", currentStyle.getTemplateName());
		}

		return result;
	}

	public final void setLargeIcon(Bitmap bitmap) {
		// Below API 27, a bitmap larger than the compat maximum is scaled down with its aspect
		// ratio kept. Example: a 512x256 bitmap with a 256x256 limit gives scale min(0.5, 1.0) =
		// 0.5 and a result of 256x128.
		if (Build.VERSION.SDK_INT < 27) {
			Resources resources = this.context.getResources();
			int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
			int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
			if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
				// Math.max(1, …) guards against division by zero for zero-sized bitmaps.
				double scale = Math.min(((double) maxWidth) / ((double) Math.max(1, bitmap.getWidth())), ((double) maxHeight) / ((double) Math.max(1, bitmap.getHeight())));
				bitmap = Bitmap.createScaledBitmap(bitmap, ((int) Math.ceil((bitmap.getWidth() * scale))), ((int) Math.ceil((bitmap.getHeight() * scale))), true);
			}
		}

		Objects.requireNonNull(bitmap);
		// Bitmap-type icon
		IconCompat icon = IconCompat.createWithBitmap(bitmap);
		this.largeIcon = icon;
	}

	public final void setStyle(SetObserverBase style) {
		if (this.style != style) {
			this.style = style;
			// Points the style's builder back at this builder when it refers elsewhere.
			if (((NotificationBuilder) style.builder) != this) {
				style.builder = this;
				this.setStyle(style);
			}
		}

	}
}
