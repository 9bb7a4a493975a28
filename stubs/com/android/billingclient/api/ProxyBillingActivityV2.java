// Stand-in for Play Billing's ProxyBillingActivityV2 (the activity that relays a purchase flow's result), which no
// Maven registry serves. Nothing starts it in this build; it holds the receiver its result callback reads.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver Y;
}
