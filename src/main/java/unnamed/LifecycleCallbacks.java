/*
 * Declares three callbacks for the destroy, pause and resume stages.
 */
package unnamed;

public interface LifecycleCallbacks {
  void onDestroy();

  void onPause();

  void onResume();
}
