/*
 * Maps a vertical scroll position to the title bar's background alpha, keeping the RGB of the
 * resource colour; oldY plays no part.
 */
package com.welbetec.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.util.log.DensityUtil;

/**
 * Fades a page's title bar in as the page scrolls: clear at the top, the title colour in full
 * once the page has scrolled 150 dp.
 */
public class TitleScrollUtil {

    public static void updateTitle(Context context, int y, int oldY, View title) {
        // Negative overscroll counts as 0. At density 2.0, 150 dp is 300 px, so y 150 gives
        // 150*255/300 = 127, and y 300 or more gives 255.
        int alpha = Math.min(255, Math.max(0, y) * 255 / DensityUtil.dp2px(150));
        int color = context.getResources().getColor(R.color.color_title_bar);
        // Drops the resource colour's own alpha and puts the computed one in the top byte.
        title.setBackgroundColor(alpha << 24 | color & 0xFFFFFF);
    }
}
