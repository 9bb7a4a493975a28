// Stand-in for Play Billing internals (outside code that no registry serves); only the billing role
// of DispatchTask uses it. It starts no purchase.
package unnamed;

import android.app.Activity;

public class BillingLauncher {
    public BillingClientWrapper client;
    public Activity host;
}
