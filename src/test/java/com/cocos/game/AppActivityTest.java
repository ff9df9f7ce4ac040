package com.cocos.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

/** The start: AppActivity brings every SDK up, as README's start command shows with the log printed. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Script lines that reached evalString, in order. */
    public static List<String> scriptLines() {
        return ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startBringsEverySdkUp() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();

        assertTrue(AdsSDK.checkInit());
        // The ads listener ran InitAfterAdsInit, which started the analytics client behind GetUID.
        assertNotNull(StatisticSDK.shared().GetUID());
        StoreSDK.load();
        ShadowLooper.idleMainLooper();
        assertTrue(scriptLines().get(0).startsWith("AndroidPurchaseProcessor.onLoaded([{"));
    }
}
