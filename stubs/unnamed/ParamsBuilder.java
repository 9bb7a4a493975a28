// Stand-in for Google Play Billing: the builders of its parameter objects (query parameters, product parameters of a purchase flow,
// client parameters), one class with a kind number, under a renamed name.
package unnamed;

import java.util.List;

public class ParamsBuilder {
    public final int kind;
    public final boolean flag;
    public Object productInfo;
    public String offerToken;
    public Object productList;

    public ParamsBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ParamsBuilder setProductList(List<ProductQuery> products) {
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        productList = new ProductList(products);
        return this;
    }
}
