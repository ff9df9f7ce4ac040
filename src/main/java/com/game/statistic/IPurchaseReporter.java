/*
 * Reports a verified purchase with its amount, currency and product.
 */
package com.game.statistic;

public interface IPurchaseReporter {
    void reportPurchaseVerified(String transactionId, double amountDollars, String currencyCode, String productId);
}
