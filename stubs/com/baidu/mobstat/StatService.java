package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the statistics SDK's StatService (no served package has it): counts page starts
 * and ends per page name in memory and logs them. Nothing is sent anywhere.
 */
public class StatService {

    private static final String TAG = "StatService";
    private static final Map<String, Integer> starts = new HashMap<>();
    private static final Map<String, Integer> ends = new HashMap<>();

    public static synchronized void onPageStart(Context context, String pageName) {
        Log.d(TAG, "start " + pageName + " #" + count(starts, pageName));
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "end " + pageName + " #" + count(ends, pageName));
    }

    private static int count(Map<String, Integer> counts, String pageName) {
        Integer n = counts.get(pageName);
        n = n == null ? 1 : n + 1;
        counts.put(pageName, n);
        return n;
    }
}
