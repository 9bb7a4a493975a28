// Stand-in for androidx.activity.result.IntentSenderRequest under a renamed name: hands on to it.
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public class IntentSenderRequest {
    public final androidx.activity.result.IntentSenderRequest request;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        // Builder.setFlags takes the values before the mask, the reverse of this constructor's
        // parameter order.
        this.request = new androidx.activity.result.IntentSenderRequest.Builder(intentSender)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build();
    }
}
