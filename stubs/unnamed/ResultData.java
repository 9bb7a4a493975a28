// Stand-in for the Google Identity authorization result (outside code that no registry serves): the
// pending intent to show when the user must still grant access.
package unnamed;

import android.app.PendingIntent;

public class ResultData {
    public PendingIntent pendingIntent;
}
