/*
 * Implements IPurchaseClient on the library's ProductDetails-based API, with every query limited
 * to one-time (INAPP) products. purchase launches the billing flow for a single product, using the
 * ProductDetails kept in a SkuProductDetail from an earlier detail query. queryDetailsAsync builds
 * one product entry per id and converts the returned ProductDetails to SkuProductDetail. The
 * purchase and history queries pass their results straight to the caller's listener. The Activity
 * given to the constructor is the one the billing flow is launched from.
 */
package com.game.store;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

public class PurchaseV6 implements IPurchaseClient {
    private final Activity _activity;

    public PurchaseV6(Activity activity) {
        this._activity = activity;
    }

    @Override
    public int purchase(BillingClient client, SkuProductDetail detail) {
        // The list holds exactly one product, so each flow buys a single item. No offer token is
        // set, which fits one-time products.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(detail.getProductDetails())
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // launchBillingFlow only reports whether the flow could start; the purchase result goes to
        // the PurchasesUpdatedListener set on the client.
        return client.launchBillingFlow(_activity, billingFlowParams).getResponseCode();
    }

    @Override
    public void queryDetailsAsync(BillingClient client, String[] idList, @NonNull PurchasesQueryListener readyListener) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Each id becomes its own INAPP product entry, kept in the order of idList.
        for (String id : idList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            );
        }

        client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products).build(),
                (billingResult, list) -> {
                    List<SkuProductDetail> listDetails = new ArrayList<>();
                    // On a non-OK result the listener still gets an empty list rather than null,
                    // together with the result so the caller can tell.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (ProductDetails productDetail : list) {
                            listDetails.add(new SkuProductDetail(productDetail));
                        }
                    }
                    // The listener is called from the library's callback, so it runs wherever the
                    // client delivers results, not in the caller's stack.
                    readyListener.onQueryDetailsResponse(billingResult, listDetails);
                }
        );
    }

    @Override
    public void queryPurchaseAsync(BillingClient client, @NonNull PurchasesResponseListener readyListener) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        // The method reference adapts the library's listener to this interface's listener, which
        // has the same parameters.
        client.queryPurchasesAsync(params, readyListener::onQueryPurchasesResponse);
    }

    @Override
    public void queryPurchaseHistoryAsync(BillingClient client, @NonNull PurchaseHistoryResponseListener readyListener) {
        QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        // Passes the listener straight through; PurchaseProcessor supplies either itself or a
        // lambda.
        client.queryPurchaseHistoryAsync(params, readyListener);
    }
}
