/* Stand-in for part of the Fyber ad SDK (absent here): creative types. */
package com.fyber.inneractive.sdk.config.enums;

public enum CreativeType {
    VIDEO, DISPLAY, UNKNOWN;

    /** Matches the name ignoring case; anything else, null included, is UNKNOWN. */
    public static CreativeType fromValue(String value) {
        for (CreativeType t : values()) {
            if (t.name().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
