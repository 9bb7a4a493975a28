// Stand-in for Google Play Billing: the subscription part of product details (its offers) under a renamed name.
package unnamed;

import java.util.List;

public class SubscriptionProduct {
    public List<SubscriptionOffer> offers;
}
