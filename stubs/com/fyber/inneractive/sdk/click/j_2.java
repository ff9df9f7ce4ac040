/* Stand-in for part of the Fyber ad SDK (absent here): a URL visited by a click. */
package com.fyber.inneractive.sdk.click;

public record j_2(String url, boolean success, q_2 type, Object extra) {
}
