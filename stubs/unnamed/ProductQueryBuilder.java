// Stand-in for Google Play Billing: the builder of a queried product (QueryProductDetailsParams.Product.Builder) under a renamed name.
package unnamed;

public class ProductQueryBuilder {
    public String productId;
    public String productType;

    public ProductQuery build() {
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new ProductQuery(productId, productType);
    }
}
