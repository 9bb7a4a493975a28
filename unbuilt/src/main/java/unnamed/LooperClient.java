/*
 * Abstract service client that passes its id, listeners, context and Looper unchanged to
 * ServiceClient and adds no behaviour.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class LooperClient extends ServiceClient {
   public LooperClient(int id, ConnectionListener connectionListener, FailureListener failureListener, Context context, Looper looper) {
      super(id, connectionListener, failureListener, context, looper);
   }
}
