package com.xckj.stat.sdk.agent;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the statistics SDK's StatAgent (no served package has it): counts page starts per
 * name and page ends of the current page in memory, and logs them. Nothing is sent anywhere.
 */
public class StatAgent {

    private static final String TAG = "StatAgent";
    private static final Map<String, Integer> starts = new HashMap<>();
    private static String currentPage;
    private static int ends;

    public static synchronized void onPageStart(String pageName) {
        Integer n = starts.get(pageName);
        starts.put(pageName, n == null ? 1 : n + 1);
        currentPage = pageName;
        Log.d(TAG, "start " + pageName + " #" + starts.get(pageName));
    }

    public static synchronized void onPageEnd() {
        ends++;
        Log.d(TAG, "end " + currentPage + " (ends: " + ends + ")");
        currentPage = null;
    }
}
