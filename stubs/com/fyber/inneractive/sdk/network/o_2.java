/* Stand-in for part of the Fyber ad SDK (absent here): an ad response, its body and its headers. */
package com.fyber.inneractive.sdk.network;

import java.util.Map;

public class o_2 {
    private final Object body;
    private final Map headers;

    public o_2(Object body, Map headers) {
        this.body = body;
        this.headers = headers;
    }

    public Object a() {
        return body;
    }

    public Map b() {
        return headers;
    }
}
