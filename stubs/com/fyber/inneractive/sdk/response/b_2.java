/* Stand-in for part of the Fyber ad SDK (absent here): an ad load result, the ad model and the ad unit id. */
package com.fyber.inneractive.sdk.response;

public class b_2 {
    public e_2 a = new e_2();
    public String b;
}
