/* Stand-in for the store's billing service (not rebuilt here). It answers as a store would for a
 * user who has bought nothing: queries succeed with no purchases, and a purchase never completes. */
package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.ResultCallback;
import purchases.PurchaseItem;
import results.QueryResult;

public class BillingManager {
    private static final Map<String, List<String>> products = new HashMap<>();
    private static boolean enabled;
    private static boolean connected;

    public static void addProducts(String type, String[] ids) {
        products.put(type, Arrays.asList(ids));
    }

    public static void setEnabled(boolean enabled) {
        BillingManager.enabled = enabled;
    }

    public static void init(Activity activity) {
        connected = enabled;
    }

    /**
     * Succeeds for a product type that was added once billing is connected; the list is empty.
     */
    public static void queryPurchases(String type, ResultCallback<List<PurchaseItem>> callback) {
        callback.onResult(new QueryResult(connected && products.containsKey(type)), new ArrayList<PurchaseItem>());
    }

    public static void acknowledge(String token) {
    }

    /**
     * The stand-in cannot take payments: every purchase fails.
     */
    public static void purchase(Activity activity, String productId, ResultCallback<List<PurchaseItem>> callback) {
        callback.onResult(new QueryResult(false), new ArrayList<PurchaseItem>());
    }
}
