/*
 * Drives the in-app store through StoreSDK's static calls after a full AppActivity start, the way
 * the script calls it. The BillingClient in this package exposes static collections (owned,
 * history, acknowledged) and a setup response code, which each test fills or sets before calling.
 * Results are read back as script lines logged under the bridge tag and filtered to the store's
 * callbacks. The validation tests instead talk to an HTTP server on ValidationServer.PORT.
 * StoreSDK is reached through shared() and the billing statics outlive a test, so start() resets
 * them before every test.
 */
package com.android.billingclient.api;

import static com.android.billingclient.api.BillingClient.acknowledged;
import static com.android.billingclient.api.BillingClient.history;
import static com.android.billingclient.api.BillingClient.owned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppActivity;
import com.cocos.game.AppActivityTest;
import com.cocos.game.StoreSDK;
import com.game.store.Connection;
import com.game.store.PurchaseProcessor;
import com.game.utils.ApplicationInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import validationserver.ValidationServer;

/** The in-app store, through StoreSDK's static calls as the script makes them after AppActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class StoreSDKTest {
    /**
     * NOADS and GEMS are the two catalog SKUs that loadReportsCatalogItemsOnly expects. P prefixes
     * every processor callback, while validator lines start with AndroidPurchaseValidator instead.
     */
    private static final String NOADS = "com.zentetec.businessman.noads";
    private static final String GEMS = "com.zentetec.businessman.gems_small";
    private static final String P = "AndroidPurchaseProcessor.";

    @Before
    public void start() {
        // The static collections keep their contents between tests, so each test clears them
        // before it adds its own purchases.
        owned.clear();
        history.clear();
        acknowledged.clear();
        // callsWaitForSetupAndFailWhenItFails changes this code, so it is reset here and a later
        // test cannot inherit a failing setup.
        BillingClient.setupResponseCode = BillingClient.BillingResponseCode.OK;
        // setup() runs the whole start, so StoreSDK has been initialised exactly as AppActivity
        // does it.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Store script lines since the last call (after running posted work), then forgets the log. */
    private static List<String> lines() {
        // Callbacks are posted to the main looper, so they must run before their script lines
        // exist in the log.
        ShadowLooper.idleMainLooper();
        // The "AndroidPurchase" prefix keeps both processor and validator lines and drops the ads
        // and statistics lines that the start also logs.
        List<String> l = AppActivityTest.scriptLines().stream()
                .filter(s -> s.startsWith("AndroidPurchase")).collect(Collectors.toList());
        // Clearing means each call returns only the lines since the previous one, which is why a
        // bare lines() call is used to discard earlier output.
        ShadowLog.clear();
        return l;
    }

    private static String json(String sku, String order, String token, int state) {
        // With a null order the orderId key is left out entirely, as validateMapsServerStatus
        // needs; json(NOADS, "GPA.1", "t1", 1) gives {"orderId":"GPA.1","packageName":<app
        // name>,"productId":NOADS,"purchaseState":1,"purchaseToken":"t1"}.
        return "{" + (order == null ? "" : "\"orderId\":\"" + order + "\",") + "\"packageName\":\""
                + ApplicationInfo.getName() + "\",\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\"}";
    }

    private static Purchase own(String sku, String token, int state) throws Exception {
        // The order id is derived from the token ("t1" gives "GPA.t1"). The Purchase is returned
        // so that tests can compare its original JSON.
        Purchase p = new Purchase(json(sku, "GPA." + token, token, state), "sig");
        owned.add(p);
        return p;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Connection connection() throws Exception {
        // The Connection sits behind StoreSDK's private PurchaseProcessor, and the reconnect tests
        // need its _client.
        return ((PurchaseProcessor) field(StoreSDK.shared(), "_purchaseProcessor")).getConnection();
    }

    @Test
    public void loadReportsCatalogItemsOnly() {
        // The catalog comes back as one onLoaded call. priceMicros is the price times 1,000,000
        // (4.99 gives 4990000), and the price text comes from formatPrice, so 5 shows no decimals.
        StoreSDK.load();
        assertEquals(List.of(P + "onLoaded(["
                + "{\"id\":\"NoAds\",\"sku\":\"" + NOADS + "\",\"title\":\"No Ads\",\"descr\":\"Removes the interstitial ads.\","
                + "\"price\":\"4.99 USD\",\"currency\":\"USD\",\"priceMicros\":4990000},"
                + "{\"id\":\"GemsSmall\",\"sku\":\"" + GEMS + "\",\"title\":\"Handful of Gems\",\"descr\":\"100 gems.\","
                + "\"price\":\"5 USD\",\"currency\":\"USD\",\"priceMicros\":5000000}])"), lines());
    }

    @Test
    public void purchaseOutcomes() throws Exception {
        StoreSDK.purchase(NOADS);
        // Before load() the catalog is empty, so purchase reports nothing, not even
        // onStartPurchasing.
        assertEquals("nothing before load", List.of(), lines());
        StoreSDK.load();
        lines();
        StoreSDK.purchase(NOADS);
        // Once loaded, an unowned catalog SKU starts the purchase, and the test expects onFailed
        // to follow.
        assertEquals(List.of(P + "onStartPurchasing()", P + "onFailed()"), lines());
        StoreSDK.purchase("com.zentetec.businessman.gems_big");
        // A SKU missing from the loaded catalog yields no lines at all.
        assertEquals("not in the catalog", List.of(), lines());

        Purchase paid = own(GEMS, "t1", Purchase.PurchaseState.PURCHASED);
        StoreSDK.purchase(GEMS);
        // A PURCHASED entry for the same SKU turns the attempt into onAlreadyOwned.
        assertEquals(List.of(P + "onStartPurchasing()", P + "onAlreadyOwned()"), lines());

        // The processor itself is the PurchasesUpdatedListener, so calling it directly feeds in a
        // billing update without the purchase flow.
        PurchasesUpdatedListener processor = (PurchasesUpdatedListener) field(StoreSDK.shared(), "_purchaseProcessor");
        processor.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), List.of(paid));
        assertEquals(List.of(P + "onSuccess(" + paid.getOriginalJson() + ")", P + "onFinish()"), lines());
    }

    @Test
    public void acknowledgeOnlyWhenNotYetAcknowledged() throws Exception {
        own(NOADS, "t1", Purchase.PurchaseState.PURCHASED);
        own(GEMS, "t2", Purchase.PurchaseState.PURCHASED);
        // The second argument marks a purchase as already acknowledged, so only t1 reaches the
        // billing client.
        StoreSDK.acknowledge("t1", false);
        StoreSDK.acknowledge("t2", true);
        lines();
        assertEquals(Set.of("t1"), acknowledged);
    }

    @Test
    public void consumeOwnedAndLogUnowned() throws Exception {
        own(NOADS, "t1", Purchase.PurchaseState.PURCHASED);
        StoreSDK.consume("t1");
        StoreSDK.consume("none");
        // The looper is run directly because lines() would clear the InapErr entries before they
        // are read.
        ShadowLooper.idleMainLooper();
        assertTrue(owned.isEmpty());
        // The owned token is consumed and removed. The unknown token produces only this log line
        // and no script callback.
        assertEquals(List.of("consume error:" + BillingClient.BillingResponseCode.ITEM_NOT_OWNED),
                ShadowLog.getLogsForTag("InapErr").stream().map(i -> i.msg).collect(Collectors.toList()));
    }

    @Test
    public void queryPurchasesReportsPurchasedOnly() throws Exception {
        Purchase bought = own(NOADS, "t1", Purchase.PurchaseState.PURCHASED);
        own(GEMS, "t2", Purchase.PurchaseState.PENDING);
        StoreSDK.queryPurchasesAsync();
        // The PENDING purchase t2 is left out, so only PURCHASED entries reach onSuccess.
        assertEquals(List.of(P + "onSuccess(" + bought.getOriginalJson() + ")", P + "onFinish()"), lines());
    }

    @Test
    public void restoreReportsHistory() throws Exception {
        history.add(new PurchaseHistoryRecord(json(NOADS, "GPA.1", "t1", 1), "s"));
        history.add(new PurchaseHistoryRecord(json(GEMS, "GPA.2", "t2", 1), "s"));
        StoreSDK.restore();
        // Each history record is reported in order with its original JSON, then onRestored closes
        // the list.
        assertEquals(List.of(P + "onRestoreItem(" + json(NOADS, "GPA.1", "t1", 1) + ")",
                P + "onRestoreItem(" + json(GEMS, "GPA.2", "t2", 1) + ")", P + "onRestored()"), lines());
    }

    @Test
    public void purchaseCleanConsumesHistory() throws Exception {
        // Both NOADS purchases are owned and also in the history. GEMS t3 is owned but has no
        // history record.
        for (String t : new String[]{"t1", "t2"}) {
            history.add(new PurchaseHistoryRecord(own(NOADS, t, 1).getOriginalJson(), "s"));
        }
        own(GEMS, "t3", 1);
        StoreSDK.purchaseClean();
        ShadowLooper.idleMainLooper();
        // Only t3 is left, which shows that purchaseClean consumes what the history lists and
        // nothing else.
        assertEquals(List.of("t3"), owned.stream().map(Purchase::getPurchaseToken).collect(Collectors.toList()));
    }

    /**
     * Validation answers from another thread, so the helper polls up to 250 times at 20 ms (about
     * 5 s). It returns the first store line or "no answer".
     */
    private static String validated(String orderId, String receipt) throws InterruptedException {
        StoreSDK.validate(orderId, receipt);
        for (int i = 0; i < 250; i++) {
            List<String> l = lines();
            if (!l.isEmpty()) {
                return l.get(0);
            }
            Thread.sleep(20);
        }
        return "no answer";
    }

    @Test
    public void validateFailsThroughStandInOrWithNoServer() throws Exception {
        HttpServer server = ValidationServer.start(ValidationServer.PORT);
        try {
            // With ValidationServer answering, the callback carries code 0 for the order.
            assertEquals("AndroidPurchaseValidator.onValidated('GPA.1',0)", validated("GPA.1", json(NOADS, "GPA.1", "t1", 1)));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the connection fails and the test expects the same code 0.
        assertEquals("AndroidPurchaseValidator.onValidated('GPA.1',0)", validated("GPA.1", json(NOADS, "GPA.1", "t1", 1)));
    }

    @Test
    public void validateMapsServerStatus() throws Exception {
        // A one-element array lets the handler read a status that the test changes between calls.
        int[] status = {0};
        // The handler binds the same loopback port that StoreSDK sends to.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), ValidationServer.PORT), 0);
        server.createContext("/validate", exchange -> {
            // The request body is read in full before the answer is written.
            exchange.getRequestBody().readAllBytes();
            byte[] answer = ("{\"status\":" + status[0] + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            // A server status of 0 is expected to map to callback code 2.
            assertEquals("AndroidPurchaseValidator.onValidated('GPA.1',2)", validated("GPA.1", json(NOADS, "GPA.1", "t1", 1)));
            status[0] = 1;
            // Status 1 maps to code 1, and the empty order id passes through unchanged even though
            // the receipt has no orderId key.
            assertEquals("AndroidPurchaseValidator.onValidated('',1)", validated("", json(NOADS, null, "t1", 1)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void formatPrice() {
        // A whole amount drops its decimals: 5 gives "5 USD", while 4.99f keeps two places.
        assertEquals("5 USD", StoreSDK.formatPrice(5, "USD"));
        assertEquals("4.99 USD", StoreSDK.formatPrice(4.99f, "USD"));
    }

    @Test
    public void callsWaitForSetupAndFailWhenItFails() throws Exception {
        BillingClient client = (BillingClient) field(connection(), "_client");
        // After a disconnect, load still reaches onLoaded, so the call waits for setup to
        // reconnect instead of failing.
        client.disconnect();
        StoreSDK.load();
        assertTrue(lines().get(0).startsWith(P + "onLoaded([{"));

        client.disconnect();
        BillingClient.setupResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        StoreSDK.queryPurchasesAsync();
        StoreSDK.restore();
        // With setup failing, each waiting call reports onFailed on its own, which gives two lines
        // for two calls.
        assertEquals(List.of(P + "onFailed()", P + "onFailed()"), lines());
        // The next call tries the setup again.
        BillingClient.setupResponseCode = BillingClient.BillingResponseCode.OK;
        StoreSDK.restore();
        assertEquals(List.of(P + "onRestored()"), lines());
    }

    @Test
    public void disconnectReconnectsAfterGrowingDelay() throws Exception {
        BillingClient client = (BillingClient) field(connection(), "_client");
        // The reconnect delay grows by 10 s per disconnect and stops at 60 s. Each round checks
        // that the client is not ready one second early and is ready exactly on time.
        for (int delay : new int[]{40, 50, 60, 60}) {
            client.disconnect();
            ShadowLooper.idleMainLooper(delay - 1, TimeUnit.SECONDS);
            assertFalse(client.isReady());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue("reconnected after " + delay + " s", client.isReady());
        }
    }
}
