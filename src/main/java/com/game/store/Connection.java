/*
 * Holds billing work until the BillingClient connection is set up. perform runs an Operation at
 * once when the client is ready and setup has finished. Otherwise it queues the Operation and
 * starts one connection, guarded by _isConnecting. onBillingSetupFinished runs the one-shot
 * post-load operation, marks setup finished, then drains the queue in order, passing whether setup
 * returned OK so each queued Operation either performs or fails. On disconnect, a Handler
 * schedules Connect again after a growing delay.
 */
package com.game.store;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public class Connection implements BillingClientStateListener {


    private Operation _postLoadOperation;
    /**
     * Seconds. The first disconnect raises it to 40, so retries wait 40, 50, then 60 s; the shown
     * code never lowers it again.
     */
    private long _reloadAttemptCooldown = 30;

    private final ArrayList<Operation> _operations = new ArrayList<>();
    private boolean _isConnecting = false;
    private boolean _isFinished = false;

    private final BillingClient _client;

    public Connection(BillingClient billingClient) {
        _client = billingClient;
    }

    public void Connect() {
        if (_isConnecting) {
            return;
        }
        perform(null);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Cleared so that the delayed Connect, or any later perform, can start a fresh
        // startConnection.
        _isConnecting = false;
        Handler handler = new Handler();
        // Retry delay in seconds, growing by 10 up to 60
        _reloadAttemptCooldown = Math.min(_reloadAttemptCooldown + 10, 60);
        handler.postDelayed(this::Connect, _reloadAttemptCooldown * 1000);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        _isConnecting = false;
        boolean success = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        // The post-load operation runs through its one-argument perform even when setup failed,
        // and only once, since it is cleared right after.
        if (_postLoadOperation != null) {
            _postLoadOperation.perform(_client);
        }
        _postLoadOperation = null;
        // Never reset here; after a disconnect, readiness is decided by client.isReady() alone,
        // which sends new work back to the queue.
        _isFinished = true;
        for (Operation operation : _operations) {
            operation.perform(_client, success);
        }
        _operations.clear();
    }

    public void perform(Operation operation) {
        // Both checks are needed: isReady can be true before this listener has seen setup finish,
        // and the queue must run first.
        if (_client.isReady() && _isFinished) {
            if (operation != null) {
                operation.perform(_client, true);
            }
        } else {
            if (operation != null) {
                _operations.add(operation);
            }
            if (!_isConnecting) {
                _isConnecting = true;
                _client.startConnection(this);
            }
        }
    }

    /**
     * Replaces any earlier post-load operation; it runs on the next setup completion only,
     * whatever that setup's result.
     */
    public void postLoadOperation(Operation operation) {
        _postLoadOperation = operation;
    }
}
