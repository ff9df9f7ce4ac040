/*
 * Loads the in-app product catalog. It reads "name;id" entries from a string array resource, asks
 * PurchaseProcessor for details of those ids, keeps the returned SkuProductDetail array for lookup
 * by id, and sends a JSON array describing each product to the script's
 * AndroidPurchaseProcessor.onLoaded. _isLoaded reflects only the latest query's outcome.
 */
package com.game.store;

import android.app.Activity;

import com.game.utils.IJavaToJS;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductsList {

    Activity _activity;
    private SkuProductDetail[] _details;
    private final PurchaseProcessor _purchaseProcessor;
    private final IJavaToJS _handler;
    private boolean _isLoaded;

    public ProductsList(Activity activity, IJavaToJS executor, PurchaseProcessor purchaseProcessor) {
        _activity = activity;
        _handler = executor;
        _isLoaded = false;
        _purchaseProcessor = purchaseProcessor;
        // Starts empty so GetSkuByProductID returns null before the first load instead of failing.
        _details = new SkuProductDetail[0];
    }

    // Parses an entry of the form "name;id"
    private Item Parse(String value) {
        // Parts after the second are ignored: "Gems;gem_pack_1" gives name Gems and id gem_pack_1,
        // while "Gems" alone returns null and is skipped by getProducts.
        String[] parts = value.split(";");
        if (parts.length < 2) {
            return null;
        }
        Item item = new Item();
        item.name = parts[0];
        item.id = parts[1];
        return item;
    }

    private List<Item> getProducts() {
        String[] items = _activity.getResources().getStringArray(R.array.InAppPurchases);
        ArrayList<Item> products = new ArrayList<>();
        for (String item : items) {
            Item product = Parse(item);
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    public SkuProductDetail GetSkuByProductID(String productId) {
        // A linear scan over the loaded details; it returns the first matching sku, or null when
        // the id is absent or nothing has loaded yet.
        return Arrays.stream(_details).filter(s -> Objects.equals(s.getSku(), productId)).findFirst().orElse(null);
    }

    public boolean isLoaded() {
        return _isLoaded;
    }

    public void load() {
        load(getProducts());
    }

    private void load(List<Item> items) {
        // Only the ids go to the query; names are matched back by sku when the JSON is built.
        String[] listId = items.stream().map(item -> item.id).toArray(String[]::new);
        _purchaseProcessor.queryDetailsAsync(listId, (isSuccess, list) -> {
            // A failed query sets this to false even after an earlier success, keeps the old
            // _details, and sends nothing to the script.
            _isLoaded = isSuccess;
            if (isSuccess) {
                Arrays.fill(_details, null);
                if (list != null) {
                    _details = list.toArray(new SkuProductDetail[0]);
                }
                JSONArray array = new JSONArray();
                try {
                    for (SkuProductDetail d : _details) {
                        JSONObject jsonItem = new JSONObject();
                        // The "id" key carries the resource name. For a sku with no resource entry
                        // the fresh Item's name is null, and org.json's put with a null value
                        // removes the key, so "id" is left out.
                        jsonItem.put("id", items.stream().filter(item -> Objects.equals(item.id, d.getSku())).findFirst().orElse(new Item()).name);
                        jsonItem.put("sku", d.getSku());
                        jsonItem.put("title", d.getTitle());
                        jsonItem.put("descr", d.getDescription());
                        jsonItem.put("price", d.getPrice());
                        jsonItem.put("currency", d.getPriceCurrencyCode());
                        jsonItem.put("priceMicros", d.getPriceAmountMicros());
                        array.put(jsonItem);
                    }
                } catch (Exception ignored) {
                }
                // JSONArray's toString is JSON text, which the script reads as an array literal.
                _handler.evalString("AndroidPurchaseProcessor.onLoaded(" + array + ")");
            }
        });
    }

    /**
     * Filled only by Parse; both fields stay null for the fallback instance used when a sku has no
     * match.
     */
    public static class Item {
        public String id;
        public String name;

        @SuppressWarnings("unused")
        public String getID() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
