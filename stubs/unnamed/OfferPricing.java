// Stand-in for Google Play Billing: the pricing phases of an offer (PricingPhases) under a renamed name.
package unnamed;

import java.util.ArrayList;

public class OfferPricing {
    public final ArrayList<PricePoint> phases = new ArrayList<>();
}
