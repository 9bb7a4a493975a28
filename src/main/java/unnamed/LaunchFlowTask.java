package unnamed;

/** Starts the Play purchase flow for a product, with the offer token of a subscription offer. */
public final class LaunchFlowTask implements Runnable {
    public final String offerToken;
    public final ProductInfo product;
    public final BillingHelper helper;
    public final int kind;

    public LaunchFlowTask(String offerToken, ProductInfo product, BillingHelper helper, int kind) {
        this.offerToken = offerToken;
        this.product = product;
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        ParamsBuilder params = new ParamsBuilder(3, false);
        params.productInfo = product;
        params.offerToken = offerToken;
        helper.client.launchFlow(helper.activity, params);
    }
}
