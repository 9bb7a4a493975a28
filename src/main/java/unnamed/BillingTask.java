package unnamed;

/** Consumes a purchase token (kind 2), so the coin pack can be bought again. */
public final class BillingTask implements Runnable {
    public final int kind;
    public final String token;
    public final BillingHelper billing;
    public final ConsumeListener listener;

    public BillingTask(int kind, String token, BillingHelper billing, ConsumeListener listener) {
        this.kind = kind;
        this.token = token;
        this.billing = billing;
        this.listener = listener;
    }

    @Override
    public void run() {
        billing.client.consume(token, listener);
    }
}
