/*
 * Starts AppActivity under Robolectric so the reporters are set up, then calls the static entry
 * points of AmplitudeReporter, FBReporter, FirebaseReporter, AdjustReporter, StatisticSDK and
 * CrashlyticSDK. Each test then checks the lines each SDK writes to the log under its own tag.
 * Most tests go through start(), which clears the log after the activity's own setup output, so
 * assertions see only what the test's calls produced. The analytics client queues its lines
 * instead of logging them at once, so amplitude() advances the main looper past the flush interval
 * before reading them.
 */
package com.game.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.cocos.game.AppActivity;
import com.cocos.game.CrashlyticSDK;
import com.cocos.game.StatisticSDK;
import com.google.firebase.installations.FirebaseInstallations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The analytics jobs the script calls, through the reporters as AppActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class StatisticReportersTest {
    /**
     * A full ad record. reportRevenueTracksAdImpression pairs it with a partial one that has no
     * adUnitId or adFormat, to compare how each reporter handles the gaps.
     */
    private static final String AD = "{\"currency\":\"USD\",\"countryCode\":\"FR\",\"networkName\":\"Net\",\"adUnitId\":\"u1\",\"adFormat\":\"INTERSTITIAL\"}";

    /**
     * setup() drives the activity through create, start and resume. The log is reset only
     * afterwards, so setup lines such as Adjust's "init ..." don't reach the assertions.
     */
    private static Activity start() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.reset();
        return activity;
    }

    /**
     * Returns only the messages for the one exact tag, in the order they were logged.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The analytics client writes its queue out after its 30 s flush interval. */
    private static List<String> amplitude() {
        // The client posts its flush 30000 ms after the first entry is queued. Idling 30 s runs
        // that flush, because these tests queue far fewer than the 30 entries that would flush on
        // size.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        return log("AnalyticsClient");
    }

    @Test
    public void startInitsReportersAndUidSurvivesRestart() {
        // This test skips start(), so the setup log is kept. The Adjust init line shows production
        // because no sandbox flag has been stored yet.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of("init token=adjust-placeholder-key environment=production logLevel=VERBOSE"), log("Adjust"));
        // Facebook, then Firebase, take the installation id as user id once it arrives.
        String id = FirebaseInstallations.getInstance().getId().getResult();
        // Only AppEventsLogger and then FirebaseAnalytics may log "userId <id>", in that order.
        List<String> users = ShadowLog.getLogs().stream().filter(item -> item.msg.equals("userId " + id))
                .map(item -> item.tag).collect(Collectors.toList());
        assertEquals(List.of("AppEventsLogger", "FirebaseAnalytics"), users);
        String uid = StatisticSDK.shared().GetUID();
        assertTrue(uid.length() > 8);
        // A second activity start must give back the same uid string.
        start();
        assertEquals(uid, StatisticSDK.shared().GetUID());
    }

    @Test
    public void logEventReachesEachReporter() {
        start();
        // big is outside int range, so it checks that the value parses as a long. params is the
        // expected map form: keys sorted, text quoted, numbers and booleans bare.
        String json = "{\"level\":3,\"big\":12345678901,\"ratio\":0.5,\"vip\":true,\"mode\":\"hard\"}";
        String params = "{big=12345678901, level=3, mode=\"hard\", ratio=0.5, vip=true}";
        AmplitudeReporter.LogEvent("win", json);
        FBReporter.LogEvent("win", json);
        FirebaseReporter.LogEvent("win", json);
        AdjustReporter.LogEvent("win", json);
        // "{oops" is not valid JSON. FB and Firebase still log the event with an empty map, and
        // exactly one AFError line is expected across the three calls.
        AmplitudeReporter.LogEvent("bad", "{oops");
        FBReporter.LogEvent("bad", "{oops");
        FirebaseReporter.LogEvent("bad", "{oops");
        assertEquals(List.of("event win " + params, "event bad {}"), log("AppEventsLogger"));
        assertEquals(List.of("event win " + params, "event bad {}"), log("FirebaseAnalytics"));
        assertEquals(1, log("AFError").size());
        // Amplitude quotes every value, numbers and booleans included. Since the client quotes
        // only String values, the reporter must pass them all as strings. The "bad" event never
        // reaches the queue.
        assertEquals(List.of("event win {big=\"12345678901\", level=\"3\", mode=\"hard\", ratio=\"0.5\", vip=\"true\"}"), amplitude());
        assertEquals(List.of(), log("Adjust"));
    }

    @Test
    public void reportRevenueTracksAdImpression() {
        start();
        // 0.25 is exact in binary, so the float prints as 0.25 after widening to double. The
        // partial record adds no Adjust line, while Firebase fills the missing ad_format and
        // ad_unit_name with "".
        AdjustReporter.ReportRevenue(AD, 0.25f);
        FirebaseReporter.ReportRevenue(AD, 0.25f);
        String partial = "{\"currency\":\"USD\",\"networkName\":\"Net\"}";
        AdjustReporter.ReportRevenue(partial, 0.5f);
        FirebaseReporter.ReportRevenue(partial, 0.5f);
        assertEquals(List.of("adRevenue source=applovin_max_sdk revenue=0.25 currency=USD network=Net unit=u1 placement=INTERSTITIAL"),
                log("Adjust"));
        assertEquals(List.of(
                "event ad_impression {ad_format=\"INTERSTITIAL\", ad_platform=\"Applovin\", ad_source=\"Net\", ad_unit_name=\"u1\", currency=\"USD\", value=0.25}",
                "event ad_impression {ad_format=\"\", ad_platform=\"Applovin\", ad_source=\"Net\", ad_unit_name=\"\", currency=\"USD\", value=0.5}"),
                log("FirebaseAnalytics"));
    }

    @Test
    public void reportPurchaseVerifiedReachesEachReporter() {
        start();
        // Each SDK gets its own form of the same purchase. Adjust uses a fixed event token, and
        // Amplitude's revenue line with quantity 1 only appears after the flush.
        AdjustReporter.ReportPurchaseVerified("tok", 2.5f, "EUR", "gems");
        AmplitudeReporter.ReportPurchaseVerified("tok", 2.5f, "EUR", "gems");
        FBReporter.ReportPurchaseVerified("tok", 2.5f, "EUR", "gems");
        FirebaseReporter.ReportPurchaseVerified("tok", 2.5f, "EUR", "gems");
        assertEquals(List.of("event token=h1go6v revenue=2.5 currency=EUR productId=gems purchaseToken=tok"), log("Adjust"));
        assertEquals(List.of("purchase 2.5 USD"), log("AppEventsLogger"));
        assertEquals(List.of("event purchase {currency=\"EUR\", product_id=\"gems\", value=2.5}"), log("FirebaseAnalytics"));
        assertEquals(List.of("revenue productId=gems price=2.5 quantity=1"), amplitude());
    }

    @Test
    public void reportPropertySetsUserProperties() {
        start();
        String json = "{\"vip\":true,\"tier\":\"gold\"}";
        AmplitudeReporter.ReportProperty(json);
        FirebaseReporter.ReportProperty(json);
        // The lines are sorted so the check doesn't depend on the order in which the reporter
        // walks the JSON keys.
        assertEquals(List.of("property tier=gold", "property vip=true"), log("FirebaseAnalytics").stream().sorted().collect(Collectors.toList()));
        assertEquals(List.of("identify {tier=\"gold\", vip=\"true\"}"), amplitude());
    }

    @Test
    public void sandboxFlagIsKeptAndUsedByNextInit() {
        Activity activity = start();
        assertFalse(AdjustReporter.GetSandbox());
        AdjustReporter.SetSandbox(true);
        assertTrue(AdjustReporter.GetSandbox());
        // The flag is stored in the activity's private preferences under
        // "AdjustConfigEnvironment", where the next setup reads it.
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("AdjustConfigEnvironment", false));
        // A new activity runs the Adjust init again, and its first Adjust line must now say
        // sandbox.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(log("Adjust").get(0).contains("environment=sandbox"));
    }

    @Test
    public void errorHandleRecordsNonFatal() {
        start();
        CrashlyticSDK.errorHandle("script failed");
        // errorHandle wraps the message in a RuntimeException before recording it as a non-fatal.
        assertEquals(List.of("non-fatal java.lang.RuntimeException: script failed"), log("Crashlytics"));
    }
}
