/* Stand-in for part of the Fyber ad SDK (absent here): a request's completion callback. */
package com.fyber.inneractive.sdk.network;

public interface e0_2 {
    void a(Object result, Exception error, boolean retried);
}
