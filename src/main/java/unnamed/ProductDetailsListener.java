package unnamed;

import java.util.List;

/**
 * Takes the product details that billing reports: kind 1 the coin packs, kind 0 the remove-ads
 * subscription; then calls the callback that waits for them.
 */
public final class ProductDetailsListener implements BillingClientWrapper.DetailsListener {
    public final BillingManager manager;
    public final int kind;

    public ProductDetailsListener(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onProductDetailsResponse(int responseCode, List<ProductInfo> products) {
        if (kind == 1) {
            if (responseCode == BillingClientWrapper.OK) {
                manager.purchases.clear();
                manager.purchases.addAll(products);
            }
            if (manager.productCallback != null) {
                manager.productCallback.invoke();
            }
        } else {
            if (responseCode == BillingClientWrapper.OK) {
                manager.selectedProduct = products.isEmpty() ? null : products.get(0);
            }
            if (manager.subsCallback != null) {
                manager.subsCallback.invoke();
            }
        }
    }
}
