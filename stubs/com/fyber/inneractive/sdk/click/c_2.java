/* Stand-in for part of the Fyber ad SDK (absent here): a followed request, its redirect chain and body. */
package com.fyber.inneractive.sdk.click;

import java.util.ArrayList;

public class c_2 {
    public final ArrayList a;
    public final String b;

    public c_2(ArrayList redirects, String body) {
        this.a = redirects;
        this.b = body;
    }
}
