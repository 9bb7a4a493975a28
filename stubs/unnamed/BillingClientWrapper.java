// Stand-in for Google Play Billing's client (BillingClient) under a renamed name. It answers unpaid: it offers
// the products asked for (as asked, with a plain title and price), every purchase flow it starts ends pending
// (never purchased, never owned), and the owned purchases are only those a test put in testPurchases itself.
// It connects at once.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClientWrapper {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Set by a test only: the purchases that queries report. */
    public static final List<PurchaseInfo> testPurchases = new ArrayList<>();

    /** Receives the result of a purchase flow: a response code and the purchases, or null. */
    public interface UpdatesListener {
        void onPurchasesUpdated(int responseCode, List<PurchaseInfo> purchases);
    }

    /** Receives the product details of a query. */
    public interface DetailsListener {
        void onProductDetailsResponse(int responseCode, List<ProductInfo> products);
    }

    /** Receives the owned purchases of a type. */
    public interface PurchasesResultListener {
        void onQueryPurchasesResponse(int responseCode, List<PurchaseInfo> purchases);
    }

    /** Receives the result of consuming a purchase token. */
    public interface ConsumeResultListener {
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    public final UpdatesListener updatesListener;
    public boolean connected;

    public BillingClientWrapper(UpdatesListener updatesListener) {
        this.updatesListener = updatesListener;
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(Runnable onConnected) {
        connected = true;
        handler.post(onConnected);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Runs the callback once the client is connected. */
    public void f(ConnectionCallback callback) {
        handler.post(callback);
    }

    public void queryProductDetails(ProductDetailsQuery query, DetailsListener listener) {
        List<ProductInfo> products = new ArrayList<>();
        for (ProductQuery asked : query.products) {
            products.add(product(asked.productId, asked.productType));
        }
        handler.post(() -> listener.onProductDetailsResponse(OK, products));
    }

    /** A product as asked: an in-app product with one offer, a subscription with three plans (month, 6 months, year). */
    private static ProductInfo product(String id, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", id).put("type", type).put("title", id).put("price", "1.00");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ProductInfo product = new ProductInfo(id, type, json);
        if ("subs".equals(type)) {
            product.offers = new ArrayList<>();
            for (String plan : new String[] {"month", "six-months", "year"}) {
                OfferPricing pricing = new OfferPricing();
                pricing.phases.add(new PricePoint("1.00"));
                product.offers.add(new SubscriptionOffer(id + "." + plan, pricing));
            }
        } else {
            product.oneTimeOffer = new ProductInfo.OneTimeOffer(id + ".offer", "1.00");
        }
        return product;
    }

    /** Starts the flow; it ends unpaid: pending for a product it was given, else cancelled. Nothing becomes owned. */
    public void launchFlow(Object host, Object params) {
        Object product = params instanceof ParamsBuilder ? ((ParamsBuilder) params).productInfo : null;
        if (!(product instanceof ProductInfo)) {
            handler.post(() -> updatesListener.onPurchasesUpdated(USER_CANCELED, null));
            return;
        }
        ProductInfo asked = (ProductInfo) product;
        PurchaseInfo pending = new PurchaseInfo("pending-" + asked.productId, asked.productId, asked.productType,
                "pending-token-" + asked.productId, PurchaseInfo.PENDING);
        handler.post(() -> updatesListener.onPurchasesUpdated(OK, Collections.singletonList(pending)));
    }

    public void queryPurchases(String productType, PurchasesResultListener listener) {
        List<PurchaseInfo> owned = new ArrayList<>();
        synchronized (testPurchases) {
            for (PurchaseInfo purchase : testPurchases) {
                if (purchase.productType.equals(productType)) {
                    owned.add(purchase);
                }
            }
        }
        handler.post(() -> listener.onQueryPurchasesResponse(OK, owned));
    }

    /** The form a library role of a merged class uses; the plainest: nothing is reported. */
    public void queryPurchases(Object listener, Object params) {
    }

    public void consume(String purchaseToken, ConsumeResultListener listener) {
        synchronized (testPurchases) {
            testPurchases.removeIf(purchase -> purchase.purchaseToken.equals(purchaseToken));
        }
        handler.post(() -> listener.onConsumeResponse(OK, purchaseToken));
    }
}
