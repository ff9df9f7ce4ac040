/*
 * Starts AppActivity under Robolectric and checks the static ApplicationInfo and FileUtils calls
 * the script makes: closing the app, opening the rate and support pages as view intents, app
 * details and locale, and the save file. Each test starts the activity first and then inspects the
 * intents it started or the values returned.
 */
package com.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.cocos.game.AppActivity;
import com.cocos.game.StatisticSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** App info and the save file, as the script calls them once AppActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationInfoTest {

    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Pops the next intent the activity started and checks that it is ACTION_VIEW before returning
     * its URL. If nothing was started, the intent is null and getAction() throws.
     */
    private static String nextUrl(AppActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void closeAppGoesHomeAndFinishes() {
        AppActivity activity = start();
        ApplicationInfo.CloseApp();
        // The close only becomes visible after the main looper runs, so the home intent and
        // isFinishing are checked after idling.
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getRateOpensRateUrl() {
        AppActivity activity = start();
        ApplicationInfo.GetRate();
        assertEquals("https://example.com/rate", nextUrl(activity));
    }

    @Test
    public void getSupportSendsEncodedDeviceReport() throws Exception {
        AppActivity activity = start();
        ApplicationInfo.GetSupport();
        String url = nextUrl(activity);
        String prefix = "https://example.com/support?body=";
        assertTrue(url.startsWith(prefix));
        String body = url.substring(prefix.length());
        // No "+" means spaces are percent-encoded as %20 rather than form-encoded. The prefix pins
        // the first line, "Version: 0.10.0 (62)" plus a newline, as %3A, %20, %28, %29 and %0A.
        assertFalse(body.contains("+"));
        assertTrue(body.startsWith("Version%3A%200.10.0%20%2862%29%0A"));
        // Decoded, the body has five newline-terminated lines. There is no space between "Android"
        // and the release, and DeviceId is the StatisticSDK uid.
        assertEquals("Version: 0.10.0 (62)\nDevice: " + Build.BRAND + " " + Build.MODEL
                + "\nOS: Android" + Build.VERSION.RELEASE + " SDK: " + Build.VERSION.SDK_INT
                + "\nDeviceId: " + StatisticSDK.shared().GetUID() + "\nApp Name: Game\n",
                URLDecoder.decode(body, "UTF-8"));
    }

    @Test
    public void appDetailsForScript() {
        start();
        assertEquals("Game", ApplicationInfo.getAppName());
        assertEquals("0.10.0 (62)", ApplicationInfo.getVersion());
        assertEquals("com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman", ApplicationInfo.getName());
        assertEquals(StatisticSDK.shared().GetUID(), ApplicationInfo.getUserId());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void localeFromConfiguration() {
        start();
        assertEquals("fr", ApplicationInfo.getLanguage());
        assertEquals("FR", ApplicationInfo.getRegion());
        // With the device set to fr-FR, "fr" is picked from the list. The cut-off JSON "[\"en\","
        // still gives "fr".
        assertEquals("fr", ApplicationInfo.getPreferredLanguage("[\"en\",\"fr\"]"));
        assertEquals("fr", ApplicationInfo.getPreferredLanguage("[\"en\","));
    }

    @Test
    public void saveFileRoundTrip() {
        start();
        // Before anything is written, the save reads back as "{}".
        assertEquals("{}", FileUtils.getFile());
        // Non-ASCII characters check that the text is written and read back in one encoding
        // without loss.
        String json = "{\"name\":\"Émpire ✓\",\"cash\":12}";
        FileUtils.writeFile(json);
        assertEquals(json, FileUtils.getFile());
    }
}
