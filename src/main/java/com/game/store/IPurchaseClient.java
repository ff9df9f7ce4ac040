/*
 * Abstracts the billing calls so callers pass the BillingClient on each call and get results
 * through listeners. Product detail results are wrapped as SkuProductDetail before they reach the
 * caller, and history queries use the library's own listener type.
 */
package com.game.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public interface IPurchaseClient {

    void queryPurchaseAsync(BillingClient client, @NonNull PurchasesResponseListener readyListener);

    void queryPurchaseHistoryAsync(BillingClient client, @NonNull PurchaseHistoryResponseListener readyListener);

    /**
     * Returns the billing response code of launching the flow; PurchaseProcessor treats 0 (OK) as
     * the purchase screen having started, with the outcome arriving later.
     */
    int purchase(BillingClient client, SkuProductDetail skuProductDetail);

    void queryDetailsAsync(BillingClient billingClient, String[] idList, @NonNull PurchasesQueryListener readyListener);

    interface PurchasesResponseListener {
        /**
         * Callback for {@link IPurchaseClient#queryPurchaseAsync(BillingClient, PurchasesResponseListener)}.
         *
         * @param billingResult The final result of the query.
         * @param list          The List of {@link Purchase}.
         */
        void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);
    }

    /**
     * Receives the raw BillingResult with details already converted, so the implementation decides
     * what list to pass on a failed result.
     */
    interface PurchasesQueryListener {
        void onQueryDetailsResponse(@NonNull BillingResult result, @NonNull List<SkuProductDetail> list);

    }
}
