/* Stand-in for part of the Fyber ad SDK (absent here): the handler of an ad click. */
package com.fyber.inneractive.sdk.click;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class r_2 {
    public boolean e; // set once the click has ended; later callbacks are ignored
    public final List<j_2> f = new ArrayList<>();
    public b_2 g; // how the click ended

    /** A web or empty URL cannot be opened directly (FAILED); any other scheme opens in its app. */
    public b_2 a(String url) {
        boolean web = TextUtils.isEmpty(url) || url.toLowerCase(Locale.US).startsWith("http");
        return new b_2(web ? q_2.FAILED : q_2.OPENED_IN_APP, url, null);
    }

    public static b_2 a(String url, String where, String message) {
        return new b_2(q_2.FAILED, url, where + ": " + message);
    }

    public void a(b_2 result) {
        g = result;
        e = true;
    }

    /** Ends the click with the error if there is one, else with the page body loaded from url. */
    public static void a(r_2 handler, String body, String url, String where, Exception error) {
        handler.a(error != null ? a(url, where, error.toString()) : new b_2(q_2.CONTENT, url, body));
    }
}
