/*
 * Checks the b_2 error factories, and checks k_2 through an anonymous subclass. That subclass
 * sends every object given to its constructor callback, and every call on its AdapterDelegate
 * proxy, into one shared calls list. Each test then reads the list in order: shown ads, a
 * missing-ad error, and delegate calls with their arguments.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.*;

import ads.AdLoadOptions;
import ads.PlacementInfo;
import signals.AdapterDelegate;
import signals.SignalListener;

@RunWith(RobolectricTestRunner.class)
public class ScarAdapterTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty list.
     */
    final List<Object> calls = new ArrayList<>();

    k_2 adapter() {
        return new k_2(calls::add) {
            {
                // The instance initializer replaces field a with a proxy that records each call as
                // [method name, argument list]. List.of turns the argument array into a list and
                // throws on a null argument.
                a = (AdapterDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[] {AdapterDelegate.class}, (o, m, x) -> calls.add(List.of(m.getName(), List.of(x))));
            }
            // The load overrides do nothing, since these tests only show, report errors and
            // forward signals.
            public void d(Context c, PlacementInfo p, i_2 l) {}
            public void g(Context c, RelativeLayout r, PlacementInfo p, int w, int h, g_2 l) {}
            public void f(Context c, PlacementInfo p, h l) {}
        };
    }

    @Test
    public void factoriesGiveCodeDomainAndMessage() {
        PlacementInfo p = new PlacementInfo("rewarded", "unit");
        // Codes run 1 to 6 in array order, all in domain "GMA". Only the first message is built
        // from the placement id; the others repeat their last argument.
        b_2[] e = {b_2.a(p), b_2.b("2"), b_2.c(p, "3"), b_2.d(p, "4"), b_2.e("5"), b_2.f("rewarded", "unit", "6")};
        assertEquals("Cannot show ad that is not loaded for placement rewarded", e[0].getMessage());
        for (int i = 1; i <= 6; i++) {
            assertEquals(i, e[i - 1].getCode());
            assertEquals("GMA", e[i - 1].getDomain());
            if (i > 1) assertEquals("" + i, e[i - 1].getMessage());
        }
    }

    @Test
    public void showsEachCallsOwnAdOnMainThread() throws Exception {
        k_2 k = adapter();
        Activity activity = new Activity();
        for (String p : List.of("rewarded_gold", "inter_level_end")) {
            // Each entry put in k.b records its placement, the activity, and whether it ran on the
            // main looper.
            k.b.put(p, a -> calls.add(List.of(p, a, Looper.myLooper() == Looper.getMainLooper())));
        }
        // e is called off the main thread. calls stays empty until the main looper is idled, so
        // the shows are posted there and run in call order.
        Thread t = new Thread(() -> {
            k.e(activity, "unit", "rewarded_gold");
            k.e(activity, "unit", "inter_level_end");
        });
        t.start();
        t.join();
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(List.of("rewarded_gold", activity, true), List.of("inter_level_end", activity, true)), calls);
    }

    @Test
    public void reportsMissingAd() {
        k_2 k = adapter();
        k.e(new Activity(), "unit", "q");
        // An unknown placement sends an m with code 6 to the constructor callback, and no show is
        // recorded.
        m error = (m) calls.get(0);
        assertEquals(6, error.getCode());
        assertEquals("Could not find ad for placement 'q'.", error.getMessage());
    }

    @Test
    public void signalCallsGoToDelegate() {
        k_2 k = adapter();
        Context c = new Activity();
        AdLoadOptions o = new AdLoadOptions();
        SignalListener l = new SignalListener() {};
        List<?> ps = List.of(new PlacementInfo("p", "u"));
        k.a(c, "p", o, l);
        k.b(c, ps, l);
        k.c(c, true, l);
        // a, b and c arrive at loadAd, initialize and setUserConsent in that order, with their
        // arguments unchanged.
        assertEquals(List.of(List.of("loadAd", List.of(c, "p", o, l)), List.of("initialize", List.of(c, ps, l)),
                List.of("setUserConsent", List.of(c, true, l))), calls);
    }
}
