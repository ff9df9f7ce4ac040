/*
 * Stand-in for Google Play Billing's BillingClient (the Play Store is absent here, so it answers
 * unpaid). Setup succeeds (test code alone may make it fail), and every answer comes on the main
 * looper, as the real client's do.
 * Product details come from the store catalog (catalog.json beside this file); ids it lacks are
 * left out. A billing flow starts for a known product and then ends unpaid (USER_CANCELED), or
 * with ITEM_ALREADY_OWNED for an owned one. Owned purchases and the history are empty lists that
 * only test code fills; consume and acknowledge answer OK for an owned token.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    static final List<Purchase> owned = new ArrayList<>();
    static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    static final Set<String> acknowledged = new HashSet<>();
    static int setupResponseCode = BillingResponseCode.OK;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private BillingClientStateListener stateListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        this.stateListener = stateListener;
        handler.post(() -> {
            ready = setupResponseCode == BillingResponseCode.OK;
            stateListener.onBillingSetupFinished(new BillingResult(setupResponseCode));
        });
    }

    /** The service dropping the connection, as Android may do at any time; only tests call it. */
    void disconnect() {
        ready = false;
        stateListener.onBillingServiceDisconnected();
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String id = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (ProductDetails.find(id) == null) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        boolean isOwned = owned.stream().anyMatch(p -> p.getSkus().contains(id));
        BillingResult result = new BillingResult(isOwned ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED);
        handler.post(() -> listener.onPurchasesUpdated(result, null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = ProductDetails.find(product.productId);
            if (details != null) {
                list.add(details);
            }
        }
        handler.post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> list = new ArrayList<>(owned);
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> list = new ArrayList<>(history);
        handler.post(() -> historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        BillingResult result = ownedResult(params.purchaseToken, true);
        handler.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        BillingResult result = ownedResult(params.purchaseToken, false);
        if (result.getResponseCode() == BillingResponseCode.OK) {
            acknowledged.add(params.purchaseToken);
        }
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    /** OK when the token is owned (and, for a consume, no longer owned afterwards). */
    private static BillingResult ownedResult(String token, boolean consume) {
        boolean isOwned = consume
                ? owned.removeIf(p -> p.getPurchaseToken().equals(token))
                : owned.stream().anyMatch(p -> p.getPurchaseToken().equals(token));
        return new BillingResult(isOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
