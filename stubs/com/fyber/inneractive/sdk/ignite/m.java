/* Stand-in for part of the Fyber ad SDK (absent here): the ignite modes. */
package com.fyber.inneractive.sdk.ignite;

public enum m {
    NONE, SINGLE_TAP, DUAL;

    /** Matches the name ignoring case; null for anything else. */
    public static m a(String value) {
        for (m t : values()) {
            if (t.name().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return null;
    }
}
