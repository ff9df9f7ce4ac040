/*
 * Base for interstitial wrappers. Subclasses load and show ads and call these hooks, which pass
 * each event to the handler as an AndroidInterstitial.* script. The class also owns the retry
 * timing: each failed load lengthens the delay before load() is posted again, and a successful
 * load resets it.
 */
package com.game.ads;

import android.os.Handler;

import com.game.utils.IJavaToJS;

public abstract class Interstitial {
    private final IJavaToJS _handler;
    /**
     * Current retry delay in seconds; _startCooldown keeps the constructor value it is reset to.
     */
    private double _reloadAttemptCooldown;
    private double _startCooldown;

    public Interstitial(
            final IJavaToJS handler,
            final double cooldown
    ) {
        _handler = handler;

        _reloadAttemptCooldown = cooldown;
        _startCooldown = cooldown;
    }

    public abstract boolean isAvailable();

    public abstract void setLoadEnable(boolean enable);

    protected abstract void load();

    public abstract void show();

    protected void onStartLoading() {
        _handler.evalString("AndroidInterstitial.onStartLoad()");
    }

    protected void onFailedToLoad() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        final Handler handler = new Handler();
        // With a cooldown of 30 the delays are 40, 50 and 60 seconds, then 60 for every further
        // failure.
        this._reloadAttemptCooldown = Math.min(_reloadAttemptCooldown + 10, 60);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, (long) (_reloadAttemptCooldown * 1000));
    }

    protected void onFinishLoading() {
        this._reloadAttemptCooldown = this._startCooldown;
        _handler.evalString("AndroidInterstitial.onLoaded()");
    }

    protected void onClickPerformed() {
        _handler.evalString("AndroidInterstitial.onClicked()");
    }

    protected void onFinishShowing(boolean success) {
        _handler.evalString("AndroidInterstitial.onFinish(" + String.valueOf(success) + ")");
        // Every show, whether it succeeded or not, starts the next load.
        load();
    }

    protected void onAdsRevenueFormed(String adsRevenue,double revenue) {
        // adsRevenue is inserted as raw script text, so it must be a valid JSON literal.
        _handler.evalString("AndroidInterstitial.onRevenueFormed(" + adsRevenue + "," + String.valueOf(revenue) + ")");
    }

    protected void onLoadStop(String adsInfo) {
        _handler.evalString("AndroidInterstitial.onAdsLoadStop(" + adsInfo + ")");
    }
}
