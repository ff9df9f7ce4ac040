/* Stand-in for part of the Fyber ad SDK (absent here): the kinds of click result. */
package com.fyber.inneractive.sdk.click;

public enum q_2 {
    FAILED, INTERNAL_REDIRECT, OPENED_IN_APP, CONTENT
}
