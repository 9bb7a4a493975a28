// Stand-in for Play Billing's result reader (BillingHelper.getBillingResultFromIntent), which no Maven registry
// serves. It answers unpaid: every result it reads is an error, whatever the intent holds.
package unnamed;

import android.content.Intent;

public class BillingResults {
    /** BillingResponseCode.ERROR */
    public static final int ERROR = 6;

    /** A billing result: only its response code is read. */
    public static class FromIntent {
        public final int responseCode;

        public FromIntent(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    public static FromIntent fromIntent(Intent data, String tag) {
        return new FromIntent(ERROR);
    }
}
