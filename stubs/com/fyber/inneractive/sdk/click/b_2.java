/* Stand-in for part of the Fyber ad SDK (absent here): a click result for a URL. */
package com.fyber.inneractive.sdk.click;

public class b_2 {
    public final q_2 a;
    public final String b; // the URL
    public final String c; // error message or page body

    public b_2(q_2 type, String url, String detail) {
        this.a = type;
        this.b = url;
        this.c = detail;
    }
}
