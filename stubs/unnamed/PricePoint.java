// Stand-in for Google Play Billing: one pricing phase of an offer (PricingPhase) under a renamed name.
package unnamed;

public class PricePoint {
    public final String formattedPrice;

    public PricePoint(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
}
