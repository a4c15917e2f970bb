/*
 * Formats amounts with a fixed Locale.US, so the decimal mark is always a dot whatever the device
 * language.
 */
package com.welbetec.shoppingguide.util.number;

import java.util.Locale;

/**
 * Numbers as the app shows them.
 */
public class NumberUtil {

    /** An amount of money with two decimals: 2048 is "2048.00". */
    public static String formatMoney(float money) {
        // Rounds to two places: 19.996 prints as "20.00".
        return String.format(Locale.US, "%.2f", money);
    }
}
