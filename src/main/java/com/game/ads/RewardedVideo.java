/*
 * Base for rewarded video wrappers. It mirrors the interstitial base but sends
 * AndroidVideoreward.* scripts and adds a reward event. The class keeps the retry delay, which
 * grows by 10 seconds per failed load up to 60 and returns to its start value after a successful
 * load.
 */
package com.game.ads;

import android.os.Handler;

import com.game.utils.IJavaToJS;

public abstract class RewardedVideo {
    private final IJavaToJS _handler;
    /**
     * Retry delay in seconds; onFinishLoading resets it to _startCooldown.
     */
    private double _reloadAttemptCooldown;
    private double _startCooldown;

    public RewardedVideo(
            final IJavaToJS handler,
            final double cooldown
    ) {
        this._handler = handler;

        this._reloadAttemptCooldown = cooldown;
        this._startCooldown = cooldown;
    }

    public abstract boolean isAvailable();

    public abstract void setLoadEnable(boolean enable);

    protected abstract void load();

    public abstract void show();

    protected void onStartLoading() {
        _handler.evalString("AndroidVideoreward.onStartLoad()");
    }

    protected void onFailedToLoad() {
        // Needs a Looper on the calling thread, as in the interstitial base.
        Handler handler = new Handler();
        // Starting from 20, successive failures give delays of 30, 40, 50, 60 and then 60 seconds.
        _reloadAttemptCooldown = Math.min(_reloadAttemptCooldown + 10, 60);

        handler.postDelayed(()-> load(), (long) (_reloadAttemptCooldown * 1000));
    }

    protected void onFinishLoading() {
        _reloadAttemptCooldown = _startCooldown;
        _handler.evalString("AndroidVideoreward.onLoaded()");
    }

    protected void onClickPerformed() {
        _handler.evalString("AndroidVideoreward.onClicked()");
    }

    protected void onFinishShowing(boolean success) {
        _handler.evalString("AndroidVideoreward.onFinish(" + String.valueOf(success) + ")");
        // Reloads after each show, regardless of success.
        load();
    }

    protected void onReceiveReward() {
        // Always reports true; no path here reports a failed reward.
        _handler.evalString("AndroidVideoreward.onReward(" + String.valueOf(true) + ")");
    }

    protected void onAdsRevenueFormed(String adsRevenue,double revenue) {
        // adsRevenue is spliced in as script text, so a null string becomes the literal null.
        _handler.evalString("AndroidVideoreward.onRevenueFormed(" + adsRevenue + "," + String.valueOf(revenue) + ")");
    }

    protected void onLoadStop(String adsInfo){
        _handler.evalString("AndroidVideoreward.onAdsLoadStop(" + adsInfo + ")");
    }
}
