// Stand-in for Google Play Billing: product details (ProductDetails) under a renamed name.
package unnamed;

import org.json.JSONObject;

public class ProductInfo extends SubscriptionProduct {
    public final String productId;
    public final String productType;
    public final JSONObject json;
    public OneTimeOffer oneTimeOffer;

    public ProductInfo(String productId, String productType, JSONObject json) {
        this.productId = productId;
        this.productType = productType;
        this.json = json;
    }

    public OneTimeOffer oneTimeOffer() {
        return oneTimeOffer;
    }

    /** The one-time purchase offer of an in-app product. */
    public static class OneTimeOffer {
        public final String offerToken;
        public final String formattedPrice;

        public OneTimeOffer(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.formattedPrice = formattedPrice;
        }
    }
}
