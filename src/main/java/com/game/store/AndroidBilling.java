/*
 * Forwards billing events to a script-side object named AndroidPurchaseProcessor by building call
 * expressions and passing them to the IJavaToJS executor's evalString. Subclasses call these
 * protected hooks. The per-purchase hooks paste each purchase's original JSON text directly in as
 * the call argument, so the script receives it as an object literal.
 */
package com.game.store;

import com.android.billingclient.api.Purchase;
import com.game.utils.IJavaToJS;

public abstract class AndroidBilling {
    private final IJavaToJS _executor;

    public AndroidBilling(IJavaToJS executor) {
        _executor = executor;
    }


    protected void onAlreadyOwned() {
        _executor.evalString("AndroidPurchaseProcessor.onAlreadyOwned()");
    }

    protected void onFailed() {
        _executor.evalString("AndroidPurchaseProcessor.onFailed()");
    }

    protected void onRestoreItem(Product[] purchases) {
        for (Purchase purchase : purchases) {
            _executor.evalString("AndroidPurchaseProcessor.onRestoreItem(" + purchase.getOriginalJson() + ")");
        }
    }

    protected void onRestored() {
        _executor.evalString("AndroidPurchaseProcessor.onRestored()");
    }

    protected void onStartPurchasing() {
        _executor.evalString("AndroidPurchaseProcessor.onStartPurchasing()");
    }

    /**
     * Sends one onSuccess call per product and then a single onFinish, even when the array is
     * empty, so the script can close the batch after the last item.
     */
    protected void onSuccess(Product[] purchases) {
        for (Purchase purchase : purchases) {
            _executor.evalString("AndroidPurchaseProcessor.onSuccess(" + purchase.getOriginalJson() + ")");
        }
        _executor.evalString("AndroidPurchaseProcessor.onFinish()");
    }
}
