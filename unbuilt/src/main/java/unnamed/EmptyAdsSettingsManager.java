/*
 * Settings manager that accepts every call but does no work. Setters and lifecycle callbacks
 * ignore their input, and only setManager stores anything. Queries return fixed answers: scale
 * 1.0, not loaded, an empty ad list and an empty version string. initializeWhenUnavailable logs an
 * error and posts a DispatchTask built from this manager to the shared handler.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyAdsSettingsManager extends AdsSettingsBase {
	public SettingsManager settingsManager;

	@Override
	public final void setAutoPlay(boolean flag) {
	}

	@Override
	public final void setAppVersion(String s) {
	}

	@Override
	public final void setListener(SettingsListener listener) {
	}

	@Override
	public final void setAdRequest(AdRequestConfig config) {
	}

	@Override
	public final void setVolume(float f) {
	}

	@Override
	public final float getScale() {
		// A fixed neutral scale.
		return 1.0f;
	}

	@Override
	public final void setManager(SettingsManager mobileAdsSettingsManager) {
		this.settingsManager = mobileAdsSettingsManager;
	}

	@Override
	public final boolean isLoaded() {
		// Always reports not loaded.
		return false;
	}

	@Override
	public final void setPendingAd(WrappedObject object, String str) {
	}

	@Override
	public final List getAdList() {
		// Shared immutable empty list.
		return Collections.EMPTY_LIST;
	}

	@Override
	public final void setMuted(boolean flag) {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void setCallback(AdCallback callback) {
	}

	@Override
	public final void loadAd(WrappedObject object, String str) {
	}

	@Override
	public final void setUserId(String textString) {
	}

	@Override
	public final void setContentUrl(String textEntityType) {
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final String getVersionString() {
		// An empty version string.
		return "";
	}

	@Override
	public final void initializeWhenUnavailable() {
		AppLog.error("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
		// Posts the task to the handler, so it runs later instead of inside this call.
		AdClientUtils.handler.post(new DispatchTask(this, 16));
	}
}
