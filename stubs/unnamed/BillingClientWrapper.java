// Stand-in for Google Play Billing's client (BillingClient) under a renamed name. It answers unpaid: no
// product is offered, every purchase flow ends cancelled, and the owned purchases are only those a test
// put in testPurchases itself. It connects at once.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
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
        handler.post(() -> listener.onProductDetailsResponse(OK, new ArrayList<>()));
    }

    public void launchFlow(Object host, Object params) {
        handler.post(() -> updatesListener.onPurchasesUpdated(USER_CANCELED, null));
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
