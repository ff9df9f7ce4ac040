/* Stand-in for Google Play Billing's QueryPurchaseHistoryParams (it is its own builder; the stand-in sells INAPP products only). */
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    public static QueryPurchaseHistoryParams newBuilder() {
        return new QueryPurchaseHistoryParams();
    }

    public QueryPurchaseHistoryParams setProductType(String productType) {
        return this;
    }

    public QueryPurchaseHistoryParams build() {
        return this;
    }
}
