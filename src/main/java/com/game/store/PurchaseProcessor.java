/*
 * Drives Google Play billing for the app. It builds the BillingClient with itself as the purchase
 * listener, wraps it in a Connection, and sends every request (purchase, consume, acknowledge,
 * queries, restore) as an Operation, so the request waits for setup and fails cleanly when setup
 * fails. The queries go through the IPurchaseClient in a static field. Results are turned into
 * Product objects and reported to the script through the inherited AndroidBilling hooks, while
 * consume and acknowledge results stay on the Java side.
 */
package com.game.store;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.game.utils.JsReflectExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PurchaseProcessor extends AndroidBilling
        implements PurchasesUpdatedListener,
        ConsumeResponseListener,
        PurchaseHistoryResponseListener,
        AcknowledgePurchaseResponseListener {

    private final Connection _connection;
    /**
     * Static and replaced by every new instance, so all instances share the most recently created
     * PurchaseV6.
     */
    private static IPurchaseClient _purchaseClient;

    public PurchaseProcessor(Activity activity) {
        super(new JsReflectExecutor());

        BillingClient client = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // onPurchasesUpdated on this object receives purchase results from the client built above,
        // which the Connection now owns.
        _connection = new Connection(client);
        _purchaseClient = new PurchaseV6(activity);

        // Setup starts here, so calls made before it finishes are queued by the Connection rather
        // than lost.
        _connection.Connect();
    }

    /**
     * Rebuilds a Product from the history record's JSON and signature; malformed JSON throws
     * JSONException to the caller.
     */
    private Product Convert(PurchaseHistoryRecord record) throws JSONException {
        return new Product(record.getOriginalJson(), record.getSignature());
    }

    /**
     * Keeps only PURCHASED entries, so pending ones are left out. A Purchase whose JSON fails to
     * parse is logged and skipped, so the result can be shorter than the input.
     */
    private Product[] HandlePurchases(@Nullable List<Purchase> list) {
        List<Product> result = new ArrayList<>();
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                try {
                    result.add(new Product(purchase));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toArray(new Product[0]);
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }

    /**
     * Does nothing when isAcknowledged is already true. The acknowledge result and a failed
     * connection are both ignored, so the script hears nothing either way.
     */
    public void acknowledge(
            final String purchaseToken,
            final boolean isAcknowledged
    ) {
        _connection.perform(new Operation() {
            @Override
            protected void perform(BillingClient client) {
                if (!isAcknowledged) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build();
                    client.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {

                    });
                }
            }

            @Override
            protected void fail() {
            }

        });
    }

    /**
     * The result goes to onConsumeResponse, which only logs non-OK codes; the script is never
     * told.
     */
    public void consume(String purchaseToken) {
        _connection.perform(new Operation() {
            @Override
            protected void perform(BillingClient client) {
                client.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                        PurchaseProcessor.this
                );
            }

            @Override
            protected void fail() {
            }
        });
    }

    public Connection getConnection() {
        return _connection;
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("InapErr", "consume error:" + billingResult.getResponseCode());
        }
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Product[] purchases = new Product[list.size()];
            for (int i = 0; i < list.size(); i++) {
                try {
                    purchases[i] = Convert(list.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            onRestoreItem(purchases);
            onRestored();
        } else {
            onFailed();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Product[] purchases = HandlePurchases(list);
            onSuccess(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            onAlreadyOwned();
        } else {
            onFailed();
        }
    }

    /**
     * A code of 0 only means the purchase screen opened; the real outcome arrives later through
     * onPurchasesUpdated.
     */
    public void purchase(SkuProductDetail skuDetails) {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                onFailed();
            }

            @Override
            protected void perform(BillingClient client) {
                if (_purchaseClient.purchase(client, skuDetails) == BillingClient.BillingResponseCode.OK) {
                    onStartPurchasing();
                } else {
                    onFailed();
                }
            }
        });
    }

    /**
     * Consumes every token in the in-app purchase history so those one-time items can be bought
     * again; all failures are silent.
     */
    public void purchaseClean() {
        _connection.perform(new Operation() {
            @Override
            protected void perform(BillingClient client) {
                _purchaseClient.queryPurchaseHistoryAsync(client, (billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                            consume(purchaseHistoryRecord.getPurchaseToken());
                        }
                    }
                });
            }

            @Override
            protected void fail() {
            }
        });
    }

    /**
     * Turns the BillingResult into a boolean for ProductsList. A failed connection reports false
     * with a null list, while a failed query reports false with the empty list PurchaseV6 passes.
     */
    public void queryDetailsAsync(String[] idList, @NonNull ProductsListQueryListener readyListener) {
        _connection.perform(new Operation() {
            @Override
            protected void perform(BillingClient client) {
                _purchaseClient.queryDetailsAsync(client, idList,
                        (result, list) -> readyListener.onQueryDetailsResponse(result.getResponseCode() == BillingClient.BillingResponseCode.OK, list)
                );
            }

            @Override
            protected void fail() {
                readyListener.onQueryDetailsResponse(false, null);
            }
        });
    }

    /**
     * Currently owned purchases are reported through the same onSuccess and onFinish path as new
     * purchases, so the script handles both the same way.
     */
    public void queryPurchasesAsync() {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                onFailed();
            }

            @Override
            protected void perform(BillingClient client) {
                _purchaseClient.queryPurchaseAsync(client, (billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        onSuccess(HandlePurchases(list));
                    } else {
                        onFailed();
                    }
                });
            }
        });
    }

    /**
     * The history result is handled by this object's onPurchaseHistoryResponse, which emits the
     * restore events.
     */
    public void restore() {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                onFailed();
            }

            @Override
            protected void perform(BillingClient client) {
                _purchaseClient.queryPurchaseHistoryAsync(client, PurchaseProcessor.this);
            }
        });
    }

    /**
     * Gets a success flag in place of the raw BillingResult; the list may be null when the
     * connection failed.
     */
    public interface ProductsListQueryListener {
        void onQueryDetailsResponse(boolean isSuccess, @Nullable List<SkuProductDetail> list);
    }

}
