package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The app's connection to Play Billing: connects at once and, when connected, sends the queries
 * the billing manager asked for before, and reloads the owned purchases.
 */
public final class BillingHelper {
    public final MainActivity activity;
    public final PurchaseListener listener;
    public final BillingClientWrapper client;
    public boolean isReady;
    /** The owned purchases that the last reload reported, in-app and subscriptions. */
    public final ArrayList<PurchaseInfo> queriedPurchases = new ArrayList<>();
    public boolean inAppQueried;
    public boolean subsQueried;
    /** Purchase tokens already handed on to be consumed. */
    public HashSet<String> handledTokens;

    public BillingHelper(MainActivity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.client = new BillingClientWrapper(listener);
        client.startConnection(this::onConnected);
    }

    public void onConnected() {
        isReady = true;
        BillingManager manager = listener.manager;
        manager.purchaseFlowRequested = true;
        if (manager.productCallback != null) {
            manager.queryInAppProducts(manager.productCallback);
        }
        if (manager.subsCallback != null) {
            manager.querySubscriptions(manager.subsCallback);
        }
        manager.reloadPurchases(manager.refreshCallback != null ? manager.refreshCallback : () -> null);
    }
}
