/*
 * Takes a snapshot of a ProductDetails for a one-time product: id, title, description, a formatted
 * price string, currency code and price in micros. The original ProductDetails is kept so
 * PurchaseV6 can launch the billing flow with it. Products without one-time offer details get
 * "..." placeholders and zero micros.
 */
package com.game.store;

import com.android.billingclient.api.ProductDetails;

import java.util.Locale;

public class SkuProductDetail {
    private final String sku;
    private final String title;
    private final String descr;
    private final String price;
    private final long micros;
    private final String code;
    private final ProductDetails _detailItem;

    public SkuProductDetail(ProductDetails details) {
        this._detailItem = details;
        sku = details.getProductId();
        title = details.getTitle();
        descr = details.getDescription();
        ProductDetails.OneTimePurchaseOfferDetails offer_details = details.getOneTimePurchaseOfferDetails();
        if (offer_details != null) {
            // Micros are millionths of the currency unit: 4990000 gives 4.99, shown as "4.99 USD",
            // and 5000000 gives 5, shown as "5 USD".
            float priceValue = (float) offer_details.getPriceAmountMicros() / 1000000;
            if (priceValue % 1 == 0) {
                price = String.format(Locale.ENGLISH, "%.0f %s", priceValue, offer_details.getPriceCurrencyCode());
            } else {
                price = String.format(Locale.ENGLISH, "%.02f %s", priceValue, offer_details.getPriceCurrencyCode());
            }
            code = offer_details.getPriceCurrencyCode();
            micros = offer_details.getPriceAmountMicros();
        } else {
            // The same placeholder fills both price and currency, so the script sees "..." until
            // real offer data exists.
            price = "...";
            code = "...";
            micros = 0;
        }
    }

    public String getDescription() {
        return descr;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return micros;
    }

    public String getPriceCurrencyCode() {
        return code;
    }

    public ProductDetails getProductDetails() {
        return _detailItem;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }


}
