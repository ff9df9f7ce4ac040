/* Stand-in for the Adjust SDK's event record (the Adjust server is absent here). */
package com.adjust.sdk;

public class AdjustEvent {
    final String token;
    double revenue;
    String currency;
    String productId;
    String purchaseToken;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
