// Stand-in for Google Play Billing: the product list of a details query under a renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends ArrayList<ProductQuery> {

    public ProductList(List<ProductQuery> products) {
        super(products);
    }
}
