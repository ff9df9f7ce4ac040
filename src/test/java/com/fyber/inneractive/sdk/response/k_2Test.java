/*
 * Feeds a header map through k_2.a into a b_2 and checks the fields of its e_2 model r.a. The
 * helper parse can fill every header named by an n constant with that constant's own name, so each
 * string field shows which header fed it. Extra pairs set chosen headers to real values. The other
 * tests cover the fallbacks for bad values and the rule that empty headers keep earlier values.
 */
package com.fyber.inneractive.sdk.response;

import static org.junit.Assert.*;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.CreativeType;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.ignite.m;
import com.fyber.inneractive.sdk.network.n;
import com.fyber.inneractive.sdk.network.o_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class k_2Test {
    /** Parses headers into r: with all, every header holds its own name in lower case; kv overrides. */
    static e_2 parse(b_2 r, boolean all, String... kv) {
        Map<String, String> h = new HashMap<>();
        // Keys are lowercased a() values. Each value is the constant's lowercased name, so a field
        // copied straight from a header reads, for example, "content_id".
        for (n x : all ? n.values() : new n[0]) h.put(x.a().toLowerCase(), x.name().toLowerCase());
        // Pairs get the "x-ia-" prefix and are lowercased. They are applied last, so they override
        // the names put in above.
        for (int i = 0; i < kv.length; i += 2) h.put(("x-ia-" + kv[i]).toLowerCase(), kv[i + 1]);
        new k_2(new o_2("", h)).a(r);
        // The model keeps the very map it was given, not a copy.
        assertSame(h, r.a.r);
        return r.a;
    }

    @Test
    public void headersFillTheAdModel() {
        b_2 r = new b_2();
        // Both flags are set true first so that the test can see the parse clear them.
        r.a.D = true;
        IAConfigManager.O.x.e = true;
        e_2 a = parse(r, true, "RETURNED-AD-TYPE", "2", "WIDTH", "320", "HEIGHT", "50", "AD-TIMEOUT", "9",
                "AD-UNIT-DISPLAY-TYPE", "banner", "AD-NETWORK-ID", "12", "BANNER-MRC-PERCENT", "50",
                "BANNER-MRC-DURATION", "2.5", "INTERSTITIAL-SKIP-MODE", "3", "IGNITE-MODE", "dual",
                "MRAID-VIDEO-SIGNAL", "1", "CREATIVE-TYPE", "video");
        assertFalse(a.D || IAConfigManager.O.x.e);
        // The numeric headers are parsed into ints: type 2, width 320, height 50, timeout 9,
        // percent 50, skip mode 3.
        assertArrayEquals(new int[] {2, 320, 50, 9, 50, 3}, new int[] {a.g, a.e, a.f, a.s, a.v, a.y});
        assertEquals(2.5f, a.w, 0f);
        // The ad unit id header fills both a.o and r.b.
        assertArrayEquals(new String[] {"content_id", "app_bundle", "sdk_impression_url", "sdk_click_url",
                "attribution_impression_url", "attribution_click_url", "ad_completion_url", "ad_unit_id", "ad_unit_id",
                "banner_mrc_impression_url", "ignite_install_url", "app_bundle_launcher", "brand_bidder_show_endcard",
                "brand_bidder_cta_text"}, new String[] {a.d, a.A, a.k, a.l, a.m_2, a.n, a.q, a.o, r.b, a.x, a.G, a.I, a.E, a.F});
        // "banner", "dual", "1" and "video" map to BANNER, DUAL, true and VIDEO.
        assertArrayEquals(new Object[] {UnitDisplayType.BANNER, m.DUAL, true, CreativeType.VIDEO}, new Object[] {a.p, a.H, a.J, a.M});
        ImpressionData d = a.t;
        assertEquals(Long.valueOf(12), d.demandId);
        // The country comes from the default locale, not from a header.
        assertArrayEquals(new String[] {"cpm_value", "cpm_currency", "session_id", "ad_network", "creative_id", "ad_domain",
                "campaign_id", Locale.getDefault().getCountry()}, new String[] {d.cpmValue, d.currency, d.impressionId,
                d.demandSource, d.creativeId, d.advertiserDomain, d.campaignId, d.country});
        // This o_2 is built from a StringBuilder body, and a() returns it as a string.
        assertEquals("<html>", new k_2(new o_2(new StringBuilder("<html>"), null)).a());
    }

    @Test
    public void badValuesFallBack() {
        e_2 a = parse(new b_2(), false, "AD-NETWORK-ID", "abc", "BANNER-MRC-DURATION", "2s",
                "AD-UNIT-DISPLAY-TYPE", "popup", "IGNITE-MODE", "bogus", "MRAID-VIDEO-SIGNAL", "true");
        // A non-numeric network id leaves demandId null, and "2s" gives a duration of −1.
        assertNull(a.t.demandId);
        assertEquals(-1f, a.w, 0f);
        // An unknown display type falls back to INTERSTITIAL and an unknown mode to NONE, while
        // "true" still counts as true.
        assertArrayEquals(new Object[] {UnitDisplayType.INTERSTITIAL, m.NONE, true}, new Object[] {a.p, a.H, a.J});
    }

    @Test
    public void emptyHeadersKeepEarlierValues() {
        b_2 r = new b_2();
        e_2 a = r.a;
        a.G = "g";
        a.I = "i";
        a.E = "e";
        a.F = "f";
        a.H = m.SINGLE_TAP;
        a.J = true;
        // Empty install and mode headers leave the earlier values as they were, while "0" clears
        // the signal flag.
        parse(r, false, "IGNITE-INSTALL-URL", "", "IGNITE-MODE", "", "MRAID-VIDEO-SIGNAL", "0");
        assertArrayEquals(new Object[] {"g", "i", "e", "f", m.SINGLE_TAP, false}, new Object[] {a.G, a.I, a.E, a.F, a.H, a.J});
    }
}
