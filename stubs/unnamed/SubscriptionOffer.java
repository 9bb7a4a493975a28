// Stand-in for Google Play Billing: one offer of a subscription (SubscriptionOfferDetails) under a renamed name.
package unnamed;

public class SubscriptionOffer {
    public final String offerToken;
    public final OfferPricing pricing;

    public SubscriptionOffer(String offerToken, OfferPricing pricing) {
        this.offerToken = offerToken;
        this.pricing = pricing;
    }
}
