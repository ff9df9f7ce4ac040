/*
 * Exposes in-app store operations as static methods that each delegate to a lazily created
 * singleton. init() wires a PurchaseProcessor into a ProductsList and builds a
 * RemoteServerPurchaseValidator whose URL comes from a string resource. Every delegated call
 * except formatPrice needs init() to have run, since the fields stay null until then.
 */
package com.cocos.game;

import android.app.Activity;

import com.game.store.PriceFormatter;
import com.game.store.ProductsList;
import com.game.store.PurchaseProcessor;
import com.game.store.RemoteServerPurchaseValidator;
import com.game.utils.JsReflectExecutor;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.StringResources;

public final class StoreSDK {

    private static StoreSDK instance;

    public static StoreSDK shared() {
        if (instance == null) {
            instance = new StoreSDK();
        }
        return instance;
    }

    private PurchaseProcessor _purchaseProcessor;
    private ProductsList _list;
    private RemoteServerPurchaseValidator _validator;


    /**
     * Calling init() again replaces all three objects with new ones bound to the new activity.
     */
    public void init(Activity activity) {
        _purchaseProcessor = new PurchaseProcessor(activity);
        // The product list gets the same processor instance, so product lookups and the direct
        // purchase calls share one PurchaseProcessor.
        _list = new ProductsList(activity, new JsReflectExecutor(), _purchaseProcessor);
        _validator = new RemoteServerPurchaseValidator(new JsReflectExecutor(),
                activity,
                activity.getString(StringResources.string.PurchaseValidationURL));
    }

    public static void load() {
        shared().LoadImpl();
    }

    public static void purchase(String product) {
        shared().Purchase(product);
    }

    public static void acknowledge(String purchaseToken, boolean isAcknowledged) {
        shared().Acknowledge(purchaseToken, isAcknowledged);
    }

    public static void consume(String token) {
        shared().Consume(token);
    }

    public static void queryPurchasesAsync() {
        shared().QueryPurchasesAsync();
    }

    public static void restore() {
        shared().Restore();
    }

    public static void purchaseClean() {
        shared().PurchaseClean();
    }

    public static void validate(String orderId, String receipt) {
        shared().Validate(orderId, receipt);
    }

    /**
     * Needs no instance state, so it works before init().
     */
    public static String formatPrice(float price, String currency) {
        return PriceFormatter.print(price, currency);
    }


    private StoreSDK() {
    }

    private void LoadImpl() {
        _list.load();
    }

    /**
     * An unknown product ID makes the lookup return null, and the call then does nothing and
     * reports no error.
     */
    private void Purchase(String product) {
        if (_list.GetSkuByProductID(product) != null) {
            _purchaseProcessor.purchase(_list.GetSkuByProductID(product));
        }
    }

    private void Acknowledge(String purchaseToken, boolean isAcknowledged) {
        _purchaseProcessor.acknowledge(purchaseToken, isAcknowledged);
    }

    private void Consume(String token) {
        _purchaseProcessor.consume(token);
    }

    private void QueryPurchasesAsync() {
        _purchaseProcessor.queryPurchasesAsync();
    }

    private void Restore() {
        _purchaseProcessor.restore();
    }

    private void PurchaseClean() {
        _purchaseProcessor.purchaseClean();
    }

    /**
     * Only forwards the order ID and receipt; the validator built in init() holds the endpoint
     * URL.
     */
    private void Validate(String orderId, String receipt) {
        _validator.validate(orderId, receipt);
    }

}
