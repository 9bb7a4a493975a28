/*
 * Pairs an Android Handler with its callback and a mutable running flag; it holds state only.
 */
package unnamed;

import android.os.Handler;

/** Holds a handler and a callback. */
public final class HandlerWrapper {
  public final Handler handler;
  public final HandlerCallback callback;
  public boolean running;

  public HandlerWrapper(Handler handler, HandlerCallback callback) {
    this.handler = handler;
    this.callback = callback;
  }
}
