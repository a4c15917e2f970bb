/*
 * Reads and writes two values in one private preferences file, reached through the application
 * context that init stores. init must run before any other call, because prefs() uses that stored
 * context. The search history is stored as one JSON string array. getSearchHistory parses it into
 * a fresh list, addSearchHistory edits that list and writes it back whole, and clearSearchHistory
 * removes the key.
 */
package com.welbetec.shoppingguide.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the app keeps on the device, in its SharedPreferences: the last clipboard text that was
 * offered for a search, and the search history (newest first, each word once, as a JSON list).
 */
public class LocalRecord {

    private static final String PREFS = "local_record";
    private static final String CLIPBOARD_KEYWORD = "clipboard_keyword";
    private static final String SEARCH_HISTORY = "search_history";
    private static final Gson GSON = new Gson();

    private static Context appContext;

    /** Takes the application's context; called by the screens that use the store. */
    public static void init(Context context) {
        // The application context outlives any single screen, so keeping it in a static field does
        // not hold an activity.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getClipboardKeyword() {
        // Returns an empty string when nothing has been saved yet.
        return prefs().getString(CLIPBOARD_KEYWORD, "");
    }

    public static void saveClipboardKeyword(String keyword) {
        prefs().edit().putString(CLIPBOARD_KEYWORD, keyword).apply();
    }

    public static List<String> getSearchHistory() {
        // A missing key reads as "[]", so an empty or cleared history parses to an empty list.
        String saved = prefs().getString(SEARCH_HISTORY, "[]");
        // The copy into an ArrayList matters because Arrays.asList is fixed-size, and
        // addSearchHistory removes and inserts on the returned list.
        return new ArrayList<>(Arrays.asList(GSON.fromJson(saved, String[].class)));
    }

    /** Puts the word first, taking it out of where it was before. */
    public static void addSearchHistory(String keyword) {
        List<String> history = getSearchHistory();
        // remove matches by equals, so an earlier copy of the word goes before it is put first.
        // For example, [b, a, c] plus "a" becomes [a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(SEARCH_HISTORY, GSON.toJson(history)).apply();
    }

    public static void clearSearchHistory() {
        prefs().edit().remove(SEARCH_HISTORY).apply();
    }
}
