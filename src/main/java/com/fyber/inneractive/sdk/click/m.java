/*
 * Completion callback for a redirect-following request. It records the visited URLs on the r_2
 * handler, then passes on the error, the response body, or a result built with "Invalid response".
 */
package com.fyber.inneractive.sdk.click;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.network.e0_2;

import java.util.ArrayList;

public final class m implements e0_2 {
    public final String a;
    public final String b;
    public final r_2 c;

    public m(r_2 handler, String url, String info) {
        this.c = handler;
        this.a = url;
        this.b = info;
    }

    @Override
    public final void a(Object obj, Exception exc, boolean z) {
        c_2 response = (c_2) obj;
        // When the handler's e flag is set, the callback ignores the outcome; a null response with
        // no exception is also ignored.
        if (!this.c.e) {
            if (exc != null) {
                r_2.a(this.c, null, this.a, this.b, exc);
            } else if (response != null) {
                String finalUrl = this.a;
                // the last URL of the redirect chain is the final one
                if (response.a.size() > 1) {
                    ArrayList redirects = response.a;
                    finalUrl = (String) redirects.get(redirects.size() - 1);
                }
                b_2 urlResult = this.c.a(finalUrl);
                // This branch runs when the final URL gives a non-FAILED result, or when the body
                // is empty. Each visited URL except the final one is recorded with false; for [A,
                // B, C], records are added for A and B.
                if ((urlResult != null && urlResult.a != q_2.FAILED) || TextUtils.isEmpty(response.b)) {
                    r_2 handler = this.c;
                    int i = 0;
                    while (i < response.a.size()) {
                        String redirect = (String) response.a.get(i);
                        if (!TextUtils.equals(redirect, finalUrl)) {
                            handler.f.add(new j_2(redirect, false, q_2.INTERNAL_REDIRECT, null));
                        }
                        i++;
                    }
                    // With a single redirect equal to the final URL, nothing was added above, so
                    // the final URL itself is recorded and the list is not left empty.
                    if (this.c.f.size() == 0) {
                        this.c.f.add(new j_2(finalUrl, false, q_2.INTERNAL_REDIRECT, null));
                    }
                    this.c.a(r_2.a(finalUrl, "followRedirects", "Invalid response"));
                    return;
                }
                r_2 handler = this.c;
                // Otherwise the same intermediate URLs are recorded with true, and the body is
                // passed on together with the final URL.
                for (int i = 0; i < response.a.size(); i++) {
                    String redirect = (String) response.a.get(i);
                    if (!TextUtils.equals(redirect, finalUrl)) {
                        handler.f.add(new j_2(redirect, true, q_2.INTERNAL_REDIRECT, null));
                    }
                }
                r_2.a(this.c, response.b, finalUrl, this.b, null);
            }
        }
    }
}
