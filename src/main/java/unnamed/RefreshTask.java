package unnamed;

/**
 * Reloads the owned purchases of one type, kind 0 in-app and 1 subscriptions; once both types
 * are in, the purchase listener takes them.
 */
public final class RefreshTask implements Runnable {
    public final BillingHelper helper;
    public final int kind;

    public RefreshTask(BillingHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        helper.client.queryPurchases(kind == 0 ? "inapp" : "subs", (responseCode, purchases) -> {
            if (responseCode == BillingClientWrapper.OK) {
                helper.queriedPurchases.addAll(purchases);
            }
            if (kind == 0) {
                helper.inAppQueried = true;
            } else {
                helper.subsQueried = true;
            }
            if (helper.inAppQueried && helper.subsQueried) {
                helper.listener.onPurchasesQueried();
            }
        });
    }
}
