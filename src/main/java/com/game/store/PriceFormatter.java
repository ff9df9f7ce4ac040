/*
 * Formats a price with its currency code and drops decimals for whole amounts: 5.0 gives "5 USD",
 * 4.99 gives "4.99 USD".
 */
package com.game.store;

import java.util.Locale;

public class PriceFormatter {
    public static String print(double price, String currency) {
        if (price % 1 == 0) {
            return String.format(Locale.ENGLISH, "%.0f %s", price, currency);
        } else {
            return String.format(Locale.ENGLISH, "%.02f %s", price, currency);
        }
    }
}
