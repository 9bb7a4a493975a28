// Stand-in for the renamed AndroidX ActivityResult: wraps androidx.activity.result.ActivityResult,
// exposing its result code and data as fields.
package unnamed;

import android.content.Intent;

public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(androidx.activity.result.ActivityResult result) {
        this.resultCode = result.getResultCode();
        this.data = result.getData();
    }
}
