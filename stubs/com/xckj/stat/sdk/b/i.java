package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Stand-in for the statistics SDK's shrunk entry class {@code i} (no served package has it):
 * {@code b(page)} starts a page and {@code d()} ends it through {@link StatAgent}; {@code a(...)}
 * logs a click event. Nothing is sent anywhere.
 */
public class i {

    public static void a(Context context, String eventId, String label) {
        Log.d("StatAgent", "event " + eventId + " " + label);
    }

    public static void b(String pageName) {
        StatAgent.onPageStart(pageName);
    }

    public static void d() {
        StatAgent.onPageEnd();
    }
}
