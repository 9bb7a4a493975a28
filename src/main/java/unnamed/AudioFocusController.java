/*
 * Requests or gives up audio focus so that focus is held only while playback is wanted, not ducked
 * and at a volume above zero, and calls the listener whenever focus is requested or dropped.
 * Callers set wantsPlayback, ducked and volume, then call updateAudioFocus; the system calls
 * onAudioFocusChange. Both paths update hasFocus before notifying the listener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public boolean ducked;
    public boolean hasFocus;
    public final AudioFocusListener listener;
    public float volume;
    public boolean wantsPlayback;

    public AudioFocusController(Context context, AudioFocusListener listener) {
        this.volume = 1.0F;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.listener = listener;
    }

    public final void updateAudioFocus() {
        AudioManager audioManager = this.audioManager;
        AudioFocusListener listener = this.listener;
        boolean wantsPlayback = this.wantsPlayback;
        boolean hasFocus = false;
        // Focus is dropped if playback is not wanted, if ducked, or if volume is zero or less; the
        // listener is called only when focus was held.
        if (!wantsPlayback || this.ducked || !(this.volume > 0.0F)) {
            if (this.hasFocus) {
                if (audioManager != null) {
                    // abandonAudioFocus returns 1 on success, so hasFocus stays true only if the
                    // abandon failed.
                    this.hasFocus = audioManager.abandonAudioFocus(this) == 0;
                }
                listener.onFocusStateChanged();
            }
            return;
        }
        if (this.hasFocus) {
            return;
        }
        if (audioManager != null) {
            // 3 is the music stream, 2 a transient gain and 1 the granted result; with no
            // AudioManager hasFocus keeps its value, but the listener is still called.
            if (audioManager.requestAudioFocus(this, 3, 2) == 1) {
                hasFocus = true;
            }
            this.hasFocus = hasFocus;
        }
        listener.onFocusStateChanged();
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        // Gains are positive and all losses, ducking included, are negative, so any loss clears
        // hasFocus.
        this.hasFocus = focusChange > 0;
        this.listener.onFocusStateChanged();
    }
}
