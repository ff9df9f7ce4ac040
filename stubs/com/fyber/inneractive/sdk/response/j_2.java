/* Stand-in for part of the Fyber ad SDK (absent here): a response parser. */
package com.fyber.inneractive.sdk.response;

public interface j_2 {
    void a(b_2 result);

    String a();
}
