/*
 * Work that waits for connection setup and is routed by the setup outcome to perform with the
 * client, or to fail.
 */
package com.game.store;

import com.android.billingclient.api.BillingClient;

public abstract class Operation {
    public void perform(BillingClient client, boolean success) {
        if (success) {
            perform(client);
        } else {
            fail();
        }
    }

    protected abstract void perform(BillingClient client);

    protected abstract void fail();
}
