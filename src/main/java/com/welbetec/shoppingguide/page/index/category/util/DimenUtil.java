/*
 * One static helper with no state, returning what DensityUtil.dp2px gives for the value.
 */
package com.welbetec.shoppingguide.page.index.category.util;

import com.welbetec.shoppingguide.util.log.DensityUtil;

/**
 * Sizes of the category page.
 */
public class DimenUtil {

    /** The pixels of the density-independent pixels. */
    public static int dp(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
