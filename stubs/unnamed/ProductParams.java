// Stand-in for Play Billing internals (outside code that no registry serves); only the billing role
// of DispatchTask uses it. It starts no purchase.
package unnamed;

public class ProductParams {
    public final ProductInfo productInfo;

    public ProductParams(ParamsBuilder builder) {
        this.productInfo = (ProductInfo) builder.productInfo;
    }
}
