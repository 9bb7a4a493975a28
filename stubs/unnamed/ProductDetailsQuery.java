// Stand-in for Google Play Billing: product details query parameters (QueryProductDetailsParams) under a renamed name.
package unnamed;

public class ProductDetailsQuery {
    public final ProductList products;

    public ProductDetailsQuery(ParamsBuilder builder) {
        this.products = (ProductList) builder.productList;
    }
}
