// Stand-in for Google Play Billing: a purchase (Purchase) under a renamed name.
package unnamed;

public class PurchaseInfo {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    public final String orderId;
    public final String productId;
    public final String productType;
    public final String purchaseToken;
    public final int purchaseState;

    /**
     * Takes each field directly, unlike Play Billing's Purchase, which parses them from purchase
     * JSON and a signature.
     */
    public PurchaseInfo(String orderId, String productId, String productType, String purchaseToken, int purchaseState) {
        this.orderId = orderId;
        this.productId = productId;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }
}
