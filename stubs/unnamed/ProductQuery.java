// Stand-in for Google Play Billing: one product of a details query (QueryProductDetailsParams.Product) under a renamed name.
package unnamed;

public class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
