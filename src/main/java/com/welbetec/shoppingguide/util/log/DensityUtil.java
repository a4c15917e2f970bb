/*
 * Converts dp to whole pixels with the system display density, rounding to nearest; dpToPx makes
 * the same call.
 */
package com.welbetec.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 1.5 is 15.5, giving 16.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }
}
