package unnamed;

/** Hears whether a token was consumed; a failed one may be handed on again later. */
public final class ConsumeListener implements BillingClientWrapper.ConsumeResultListener {
    public final BillingHelper billing;
    public final String token;

    public ConsumeListener(BillingHelper billing, String token) {
        this.billing = billing;
        this.token = token;
    }

    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {
        if (responseCode != BillingClientWrapper.OK && billing.handledTokens != null) {
            billing.handledTokens.remove(token);
        }
    }
}
