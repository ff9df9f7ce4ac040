/*
 * Stand-in for Google Play Billing's ProductDetails: one item of the store catalog (catalog.json
 * beside this file: id, title, description, priceMicros, currency).
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ProductDetails {
    private static JSONArray catalog;
    private final JSONObject item;

    private ProductDetails(JSONObject item) {
        this.item = item;
    }

    /** The catalog item with this id, or null when the catalog lacks it. */
    static synchronized ProductDetails find(String id) {
        try {
            if (catalog == null) {
                try (InputStream in = ProductDetails.class.getResourceAsStream("catalog.json")) {
                    catalog = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            for (int i = 0; i < catalog.length(); i++) {
                if (catalog.getJSONObject(i).getString("id").equals(id)) {
                    return new ProductDetails(catalog.getJSONObject(i));
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("store catalog unreadable", e);
        }
    }

    public String getProductId() {
        return item.optString("id");
    }

    public String getTitle() {
        return item.optString("title");
    }

    public String getDescription() {
        return item.optString("description");
    }

    /**
     * This is never null here, whereas the library gives null for a product that has no one-time
     * purchase offer.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public final class OneTimePurchaseOfferDetails {
        public long getPriceAmountMicros() {
            return item.optLong("priceMicros");
        }

        public String getPriceCurrencyCode() {
            return item.optString("currency");
        }
    }
}
