/*
 * Interface for objects that react to onSignal, return configuration and signal JSON, and take
 * motion events.
 */
package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface AdSignalProvider {

  void onSignal();

  JSONObject getConfigJson();

  JSONObject getSignalsJson();

  void onMotionEvent(MotionEvent event);
}
