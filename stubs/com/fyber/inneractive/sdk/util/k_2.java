/* Stand-in for part of the Fyber ad SDK (absent here): device information. */
package com.fyber.inneractive.sdk.util;

import java.util.Locale;

public class k_2 {
    /** The device's country code, from the default locale. */
    public static String i() {
        return Locale.getDefault().getCountry();
    }
}
