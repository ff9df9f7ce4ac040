/* Stand-in for part of the Fyber ad SDK (absent here): ad unit display types. */
package com.fyber.inneractive.sdk.config.enums;

public enum UnitDisplayType {
    BANNER, INTERSTITIAL, REWARDED;

    /** Matches the name ignoring case; throws IllegalArgumentException for anything else, null included. */
    public static UnitDisplayType fromValue(String value) {
        for (UnitDisplayType t : values()) {
            if (t.name().equalsIgnoreCase(value)) {
                return t;
            }
        }
        throw new IllegalArgumentException("Unknown display type: " + value);
    }
}
