/* Stand-in for part of the Fyber ad SDK (absent here): number parsing. */
package com.fyber.inneractive.sdk.util;

public class t_2 {
    /** The int in value, or fallback when it is missing or not an int. */
    public static int a(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
