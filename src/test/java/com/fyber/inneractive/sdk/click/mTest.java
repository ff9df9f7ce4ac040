/*
 * Checks how m reports a followed redirect chain into an r_2 h: h.f holds the hops and h.g holds
 * the outcome. The test expects content with the last URL, failure for an openable final URL or an
 * empty body, the error text for an exception, and nothing once h.e marks the click as ended.
 */
package com.fyber.inneractive.sdk.click;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class mTest {
    static r_2 follow(boolean ended, Exception error, String body, String... chain) {
        r_2 h = new r_2();
        h.e = ended;
        // An empty chain is passed as null. Otherwise the URLs are copied into a mutable ArrayList
        // inside a c_2 together with the body.
        new m(h, "http://a", "info").a(chain.length == 0 ? null : new c_2(new ArrayList<>(List.of(chain)), body), error, false);
        return h;
    }

    static j_2 hop(String url, boolean ok) {
        return new j_2(url, ok, q_2.INTERNAL_REDIRECT, null);
    }

    @Test
    public void bodyIsHandedOnWithFinalUrl() {
        // Three URLs give two hops (a and b) marked true, and the last URL becomes h.g.b with the
        // body.
        r_2 h = follow(false, null, "body", "http://a", "http://b", "http://c");
        assertEquals(List.of(hop("http://a", true), hop("http://b", true)), h.f);
        assertEquals(q_2.CONTENT, h.g.a);
        assertEquals("http://c", h.g.b);
        assertEquals("body", h.g.c);
    }

    @Test
    public void openableFinalUrlOrEmptyBodyIsInvalid() {
        r_2 h = follow(false, null, "body", "http://a", "market://x");
        assertEquals(List.of(hop("http://a", false)), h.f);
        assertEquals(q_2.FAILED, h.g.a);
        assertEquals("market://x", h.g.b);
        assertEquals("followRedirects: Invalid response", h.g.c);
        h = follow(false, null, "", "http://a");
        assertEquals(List.of(hop("http://a", false)), h.f);
        assertEquals("followRedirects: Invalid response", h.g.c);
    }

    @Test
    public void errorIsHandedOnAndEndedClickIgnored() {
        // With no chain, the start URL and "info: " plus the exception's text are handed on.
        r_2 h = follow(false, new IOException("down"), null);
        assertEquals("http://a", h.g.b);
        assertEquals("info: java.io.IOException: down", h.g.c);
        assertNull(follow(false, null, null).g);
        // When ended is set, even a full chain records no hops and no outcome.
        h = follow(true, new IOException(), "body", "http://a", "http://b");
        assertTrue(h.f.isEmpty());
        assertNull(h.g);
    }
}
