/*
 * Exercises the ads through AdsSDK's static calls after AppActivity has wired AdsSDK to AppLovin,
 * reading results as script lines logged by the bridge. One test uses create() alone to see the
 * init callback still pending. The others use setup() and check load, show and reload sequences,
 * turning loading off, and backoff. The backoff test builds its own interstitial and rewarded
 * wrappers with an empty unit id, for which it expects every load to fail with code 204. It
 * advances the looper clock to check retry delays of 40, 50, 60 and 60 s, reset by a success.
 */
package com.cocos.game;

import static com.cocos.game.AppActivityTest.scriptLines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.game.ads.AppLovinInterstitial;
import com.game.ads.AppLovinRewardedVideo;
import com.game.utils.JsReflectExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Ads: the script's AdsSDK calls, with AdsSDK wired by AppActivity to the AppLovin stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsSDKTest {

    private static Activity start() {
        // Unlike create() alone, setup() takes the activity through the whole start, and the tests
        // that use it expect the ads to be usable straight away.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what is posted and returns the script lines after the first n. */
    private static List<String> linesAfter(int n) {
        ShadowLooper.idleMainLooper();
        List<String> lines = scriptLines();
        // Only lines after index n are returned, so earlier output from the start does not count.
        return lines.subList(n, lines.size());
    }

    private static JSONObject arg(String line, String call) throws JSONException {
        assertTrue(line, line.startsWith(call + "({"));
        // The JSON is cut from just after "(" to the last "}" inclusive, so trailing arguments are
        // dropped: "X.onRevenueFormed({...},0.5)" gives "{...}".
        return new JSONObject(line.substring(call.length() + 1, line.lastIndexOf('}') + 1));
    }

    @Test
    public void initRunsListenerAndAnswersWaitingScript() {
        // create() alone leaves the SDK's init callback waiting on the looper, so checkInit is
        // still false.
        Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(AdsSDK.checkInit());
        // No Adjust log yet shows that the listener has not run.
        assertTrue(ShadowLog.getLogsForTag("Adjust").isEmpty());
        ShadowLooper.idleMainLooper();
        assertTrue(AdsSDK.checkInit());
        assertFalse(AdsSDK.isInterstitialAvailable() || AdsSDK.isRewardedVideoAvailable()); // both wrappers exist
        assertFalse(ShadowLog.getLogsForTag("Adjust").isEmpty()); // the listener ran InitAfterAdsInit
        // The earlier checkInit that returned false causes onAdsInit to be sent once init
        // completes.
        assertTrue(scriptLines().contains("AndroidAds.onAdsInit()"));
    }

    /** Enables loading, checks the load report, shows; returns the lines of the show. */
    private static List<String> loadAndShow(String js, String type, String unit, Consumer<Boolean> enable,
            Runnable show, BooleanSupplier available) throws JSONException {
        start();
        assertFalse(scriptLines().contains("AndroidAds.onAdsInit()")); // no checkInit was waiting
        int n = scriptLines().size();
        enable.accept(true);
        List<String> lines = linesAfter(n);
        // Each load reports onStartLoad, then onLoaded, then an onAdsLoadStop object describing
        // the load.
        assertEquals(List.of(js + ".onStartLoad()", js + ".onLoaded()"), lines.subList(0, 2));
        JSONObject stop = arg(lines.get(2), js + ".onAdsLoadStop");
        assertTrue(stop.getBoolean("isSuccess"));
        assertEquals(type, stop.getString("adType"));
        assertEquals(unit, stop.getString("adUnitId"));
        assertTrue(stop.has("WaterfallName") && stop.has("WaterfallLatency") && stop.has("networkName"));
        assertTrue(available.getAsBoolean());

        n = scriptLines().size();
        show.run();
        lines = linesAfter(n);
        int end = lines.size() - 1;
        // end indexes the last line, so the three lines before it must be the finish and an
        // immediate reload, and the last line is left unchecked.
        assertEquals(List.of(js + ".onFinish(true)", js + ".onStartLoad()", js + ".onLoaded()"),
                lines.subList(end - 3, end));
        assertTrue(available.getAsBoolean());
        return lines;
    }

    private static void checkRevenue(String line, String call, String format) throws JSONException {
        JSONObject revenue = arg(line, call);
        assertEquals(format, revenue.getString("adFormat"));
        assertEquals("USD", revenue.getString("currency"));
        // The second argument must equal the object's value field, printed the way Java prints a
        // double.
        assertTrue(line.endsWith("}," + revenue.getDouble("value") + ")"));
    }

    @Test
    public void interstitialLoadsShowsAndReloads() throws JSONException {
        String js = "AndroidInterstitial";
        List<String> show = loadAndShow(js, "INTERSTITIAL", "interstitial-placeholder-unit",
                AdsSDK::setInterstitialLoadEnable, AdsSDK::showInterstitial, AdsSDK::isInterstitialAvailable);
        // For an interstitial the first line of the show is its revenue report.
        checkRevenue(show.get(0), js + ".onRevenueFormed", "INTERSTITIAL");
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndReloads() throws JSONException {
        String js = "AndroidVideoreward";
        List<String> show = loadAndShow(js, "REWARDED", "rewarded-placeholder-unit",
                AdsSDK::setRewardedVideoLoadEnable, AdsSDK::showRewardedVideo, AdsSDK::isRewardedVideoAvailable);
        // The reward is reported before the revenue.
        assertEquals(js + ".onReward(true)", show.get(0));
        checkRevenue(show.get(1), js + ".onRevenueFormed", "REWARDED");
    }

    @Test
    public void disabledLoadingStopsReloadsAndEmptyShowFails() {
        start();
        AdsSDK.setInterstitialLoadEnable(true);
        AdsSDK.setRewardedVideoLoadEnable(true);
        // Both ads load once while loading is on.
        ShadowLooper.idleMainLooper();
        AdsSDK.setInterstitialLoadEnable(false);
        AdsSDK.setRewardedVideoLoadEnable(false);
        int n = scriptLines().size();
        // The first show uses the loaded ads. Loading is off, so no reload follows.
        AdsSDK.showInterstitial();
        AdsSDK.showRewardedVideo();
        ShadowLooper.idleMainLooper();
        // With nothing loaded, these shows end at once with onFinish(false).
        AdsSDK.showInterstitial();
        AdsSDK.showRewardedVideo();
        List<String> lines = linesAfter(n);
        assertTrue(lines.contains("AndroidInterstitial.onFinish(false)"));
        assertTrue(lines.contains("AndroidVideoreward.onFinish(false)"));
        assertFalse(lines.stream().anyMatch(line -> line.contains("onStartLoad")));
        assertFalse(AdsSDK.isInterstitialAvailable() || AdsSDK.isRewardedVideoAvailable());
    }

    @Test
    public void failedLoadsRetryAfterGrowingDelayResetBySuccess() throws JSONException {
        Activity activity = start();
        // The constructor takes the unit id as its third argument, and here it is empty.
        AppLovinInterstitial ad = new AppLovinInterstitial(new JsReflectExecutor(), activity, "", 30);
        // The runnable calls onAdLoaded directly to act as a successful load.
        retries("AndroidInterstitial", ad::setLoadEnable, () -> ad.onAdLoaded(new MaxAd("u", "n", "w", 1)));
        AppLovinRewardedVideo video = new AppLovinRewardedVideo(new JsReflectExecutor(), activity, "", 30);
        retries("AndroidVideoreward", video::setLoadEnable, () -> video.onAdLoaded(new MaxAd("u", "n", "w", 1)));
    }

    private static void retries(String js, Consumer<Boolean> enable, Runnable loaded) throws JSONException {
        enable.accept(true);
        ShadowLooper.idleMainLooper();
        JSONObject stop = arg(scriptLines().get(scriptLines().size() - 1), js + ".onAdsLoadStop");
        assertFalse(stop.getBoolean("isSuccess"));
        // A failed load stop has isSuccess false and a Reason that starts with code 204.
        assertTrue(stop.getString("Reason").startsWith("Code:204Message:"));
        // Each failure reschedules the load 10 s later than the one before, up to 60 s.
        for (int delay : new int[] {40, 50, 60, 60}) {
            nextLoadAfter(js, delay);
        }
        loaded.run();
        nextLoadAfter(js, 60); // the retry already posted, then the delay starts over
        nextLoadAfter(js, 40);
        // With loading off, no retry fires even after 120 s.
        enable.accept(false);
        long n = loads(js);
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals(n, loads(js));
    }

    /**
     * The load must not have started at seconds − 1 and must have started exactly once at seconds.
     */
    private static void nextLoadAfter(String js, int seconds) {
        long n = loads(js);
        ShadowLooper.idleMainLooper(seconds - 1, TimeUnit.SECONDS);
        assertEquals(n, loads(js));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(n + 1, loads(js));
    }

    private static long loads(String js) {
        // Only onStartLoad lines count, so one line is one load attempt.
        return scriptLines().stream().filter((js + ".onStartLoad()")::equals).count();
    }

    @Test
    public void mediationDebuggerReachesSdk() {
        start();
        AdsSDK.showMediationDebugger();
        // The debugger call shows up as a log under the AppLovinSdk tag.
        assertFalse(ShadowLog.getLogsForTag("AppLovinSdk").isEmpty());
    }
}
