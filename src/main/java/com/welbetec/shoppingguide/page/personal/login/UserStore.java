/*
 * save, the two readers and clear all go through prefs, so they share one private preferences
 * file. save writes name and token together, and clear empties the whole file.
 */
package com.welbetec.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbetec.shoppingguide.model.UserBean;

/**
 * The signed-in user kept on the device (SharedPreferences): name and token.
 */
public class UserStore {

    private static final String PREFS = "user";
    private static final String KEY_NAME = "name";
    private static final String KEY_TOKEN = "token";

    public static void save(Context context, UserBean user) {
        // apply writes to disk in the background; readers in this process see the new values at
        // once.
        prefs(context).edit().putString(KEY_NAME, user.getName()).putString(KEY_TOKEN, user.getToken()).apply();
    }

    public static String name(Context context) {
        return prefs(context).getString(KEY_NAME, null);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** The token of the signed-in user; null when no user is signed in. */
    public static String token(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so the file is the same whichever Context is passed.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
