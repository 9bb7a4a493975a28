// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package com.android.billingclient.api;

import unnamed.*;

public class ProxyBillingActivityV2 {
    public android.os.ResultReceiver Y;
    public void finish() { }
}
