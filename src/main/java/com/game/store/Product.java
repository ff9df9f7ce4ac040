/*
 * A Purchase rebuilt from its original JSON and signature, giving an empty string instead of a
 * null order id and a single-sku accessor.
 */
package com.game.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

public class Product extends Purchase {
    public Product(@NonNull String originalJson, @NonNull String signature) throws JSONException {
        super(originalJson, signature);
    }

    @Override
    public String getOrderId() {
        if (super.getOrderId() == null) {
            return "";
        }
        return super.getOrderId();
    }

    public String getSku() {
        // Takes only the first id from getSkus(); any further ids in a multi-product purchase are
        // ignored.
        return getSkus().get(0);
    }

    public Product(@NonNull Purchase purchase) throws JSONException {
        super(purchase.getOriginalJson(), purchase.getSignature());
    }
}
