/*
 * Drives in-app purchasing for MainActivity: it queries details for the coin packs and the
 * ad-removal subscription, restores existing purchases, and launches purchase flows through
 * BillingClientWrapper. Each query method stores its callback in a field even when it sends
 * nothing, so the callback passed most recently is the one kept. The connected flag and the three
 * requested flags decide whether a query is sent. Each launch runs its DispatchTask at once when
 * the wrapper is ready, or else hands it to the raw client's runWhenConnected. Exceptions in the
 * launch methods are caught and only printed.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingManager {
    /**
     * Built in the constructor with callbacks bound to this manager, so wrapper events can reach
     * its fields.
     */
    public final BillingClientWrapper billingClient;
    public final BillingListener listener;
    public final MainActivity activity;
    /**
     * The single record used by launchPurchase; while it is null, that method only shows the retry
     * toast.
     */
    public PurchaseRecord purchase;
    /**
     * PurchaseRecord entries searched by product id in launchPendingPurchase; an empty list means
     * there is nothing to relaunch.
     */
    public final ArrayList pendingPurchases;
    /**
     * Starts at -1; the value 1 makes both launch methods show the purchase-pending toast instead
     * of dispatching.
     */
    public int purchaseStatus;
    public boolean connected;
    /**
     * Set when the first coin query is sent; after that, calls only replace productCallback.
     * adsRequested and restoreRequested do the same for their queries.
     */
    public boolean productsRequested;
    public boolean adsRequested;
    public boolean restoreRequested;
    public SlideStartCallback productCallback;
    public SlideStartCallback adsCallback;
    public SlideStartCallback restoreCallback;

    public BillingManager(MainActivity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.pendingPurchases = new ArrayList();
        this.purchaseStatus = -1;
        BillingCallbacks callbacks = new BillingCallbacks(this, 11);
        billingClient = new BillingClientWrapper(activity, callbacks);
    }

    public final boolean isBillingSupported() {
        return true;
    }

    /**
     * Relaunches the first pending record whose productId matches, giving the task the record and
     * a null product id. If no record matches, nothing is dispatched and no toast appears.
     */
    public final void launchPendingPurchase(String productId) {
        ArrayList pending = pendingPurchases;
        MainActivity act = activity;
        try {
            String str;
            if (!pending.isEmpty()) {
                if (purchaseStatus == 1) {
                    PointRotator.showToast(act, null, R.string.purchase_is_pending, 13);
                    return;
                }
                Iterator iterator = pending.iterator();
                while (iterator.hasNext()) {
                    PurchaseRecord item = (PurchaseRecord) iterator.next();
                    item.getClass();
                    if (StringEquality.matches(item.productId, productId)) {
                        BillingClientWrapper client = billingClient;
                        client.getClass();
                        DispatchTask task = new DispatchTask(1, null, item, client);
                        // A ready wrapper runs the task on this thread; otherwise the task waits
                        // on the raw client for a connection, and with no raw client it is
                        // dropped.
                        if (client.ready) {
                            task.run();
                        } else {
                            RawBillingClient rawClient = client.rawClient;
                            if (rawClient != null) {
                                PendingTaskMap listener = new PendingTaskMap(4, client, task);
                                rawClient.runWhenConnected(listener);
                            }
                        }
                        // Only the first match is dispatched, even if several records share the
                        // id.
                        break;
                    }
                }
                return;
            }
            // Reached only when the pending list is empty: a short toast, offset 64 dp from the
            // top, asks the user to retry.
            str = act.getString(R.string.retry_later);
            str.getClass();
            Toast toast = Toast.makeText(act, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, PointRotator.dpToPx(act, 64));
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches productId against the stored purchase record, using the same run-now-or-queue
     * dispatch as launchPendingPurchase.
     */
    public final void launchPurchase(String productId) {
        PurchaseRecord current = purchase;
        MainActivity act = activity;
        try {
            String str;
            if (current != null) {
                if (purchaseStatus == 1) {
                    PointRotator.showToast(act, null, R.string.purchase_is_pending, 13);
                    return;
                }
                BillingClientWrapper client = billingClient;
                client.getClass();
                PurchaseRecord rec = purchase;
                rec.getClass();
                DispatchTask task = new DispatchTask(1, productId, rec, client);
                if (client.ready) {
                    task.run();
                } else {
                    RawBillingClient rawClient = client.rawClient;
                    if (rawClient != null) {
                        PendingTaskMap listener = new PendingTaskMap(4, client, task);
                        rawClient.runWhenConnected(listener);
                    }
                }
                return;
            }
            str = act.getString(R.string.retry_later);
            str.getClass();
            Toast toast = Toast.makeText(act, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, PointRotator.dpToPx(act, 64));
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of the eight coin pack ids as "inapp" products, with a
     * ProductDetailsListener built with 0; queryAdsRemoval uses 1.
     */
    public final void queryCoinProducts(CoinProductCallback callback) {
        // Without a connection, only the callback is stored and no query is sent.
        if (!connected) {
            productCallback = callback;
            return;
        }
        if (productsRequested) {
            productCallback = callback;
            return;
        }
        productsRequested = true;
        productCallback = callback;
        String[] skus = new String[]{
                "pellania.vac.buy_1_coin",
                "pellania.vac.buy_5_coins",
                "pellania.vac.buy_15_coins",
                "pellania.vac.buy_50_coins",
                "pellania.vac.buy_150_coins",
                "pellania.vac.buy_400_coins",
                "pellania.vac.buy_1000_coins",
                "pellania.vac.buy_3000_coins"};
        List skuList = ListFactory.listOf(skus);
        ArrayList items = new ArrayList();
        int size = skuList.size();
        // Each id becomes one built ProductItem, in array order.
        for (int index = 0; index < size; ++index) {
            String sku = (String) skuList.get(index);
            ProductItem item = new ProductItem();
            item.productId = sku;
            item.productType = "inapp";
            items.add(item.build());
        }
        ProductQueryBuilder builder = new ProductQueryBuilder(15, false);
        builder.setProductList(items);
        ProductList productList = (ProductList) builder.productList;
        // A null product list goes to ArgChecker.fail instead of a query.
        if (productList != null) {
            ProductQuery query = new ProductQuery(builder);
            BillingClientWrapper client = billingClient;
            if (client != null) {
                RawBillingClient rawClient = client.rawClient;
                if (rawClient != null) {
                    ProductDetailsListener listener = new ProductDetailsListener(this, 0);
                    rawClient.queryProductDetails(query, listener);
                }
            }
        } else {
            ArgChecker.fail("Product list must be set to a non empty list.");
        }
    }

    /**
     * Restores purchases: it resets the wrapper's pending task map and both loaded flags, then
     * dispatches RestoreTask 0 and RestoreTask 1, each run at once when ready or queued until
     * connected.
     */
    public final void queryPurchases(SlideStartCallback callback) {
        if (!connected) {
            restoreCallback = callback;
            return;
        }
        if (restoreRequested) {
            restoreCallback = callback;
            return;
        }
        restoreRequested = true;
        restoreCallback = callback;
        BillingClientWrapper client = billingClient;
        if (client != null) {
            // The reset comes before either task starts, so both begin with an empty map and with
            // productsLoaded and adsLoaded false.
            client.pendingTasks.clear();
            client.productsLoaded = false;
            client.adsLoaded = false;

            var task1 = new RestoreTask(client, 0);
            if (client.ready) {
                task1.run();
            } else {
                RawBillingClient rawClient = client.rawClient;
                if (rawClient != null) {
                    rawClient.runWhenConnected(new PendingTaskMap(4, client, task1));
                }
            }

            var task2 = new RestoreTask(client, 1);
            if (client.ready) {
                task2.run();
            } else {
                RawBillingClient rawClient = client.rawClient;
                if (rawClient != null) {
                    rawClient.runWhenConnected(new PendingTaskMap(4, client, task2));
                }
            }
        }
    }

    /**
     * Same flow as queryCoinProducts, but for the single ad-removal id, queried as a "subs"
     * product.
     */
    public final void queryAdsRemoval(AdCallback callback) {
        if (!connected) {
            adsCallback = callback;
            return;
        }
        if (adsRequested) {
            adsCallback = callback;
            return;
        }
        adsRequested = true;
        adsCallback = callback;
        List skuList = HashUtils.asSingletonList("vac.remove.ads");
        ArrayList items = new ArrayList();
        int size = skuList.size();
        for (int index = 0; index < size; ++index) {
            String sku = (String) skuList.get(index);
            ProductItem item = new ProductItem();
            item.productId = sku;
            item.productType = "subs";
            items.add(item.build());
        }
        ProductQueryBuilder builder = new ProductQueryBuilder(15, false);
        builder.setProductList(items);
        ProductList productList = (ProductList) builder.productList;
        if (productList != null) {
            ProductQuery query = new ProductQuery(builder);
            BillingClientWrapper client = billingClient;
            if (client != null) {
                RawBillingClient rawClient = client.rawClient;
                if (rawClient != null) {
                    ProductDetailsListener listener = new ProductDetailsListener(this, 1);
                    rawClient.queryProductDetails(query, listener);
                }
            }
        } else {
            ArgChecker.fail("Product list must be set to a non empty list.");
        }
    }
}
