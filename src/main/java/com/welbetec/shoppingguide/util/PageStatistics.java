/*
 * Funnels every page-view call, whatever its name, into recordPage, which only writes a debug log
 * line with the page name; the context is taken but never read.
 */
package com.welbetec.shoppingguide.util;

import android.content.Context;

import com.welbetec.shoppingguide.util.log.LogUtil;

/**
 * Records that a page was shown. The pages call it under several names; all of them record the
 * same page view.
 */
public class PageStatistics {

    public static void recordPage(Context context, String pageName) {
        // The log line is the whole record: nothing is stored or sent, and a null name logs as
        // "null".
        LogUtil.d("PageStatistics-page-->" + pageName);
    }

    public static void record(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void recordPageView(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void trackPage(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void onPageStart(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void onPageShow(Context context, String pageName) {
        recordPage(context, pageName);
    }
}
