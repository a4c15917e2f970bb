/*
 * Treats a user as signed in exactly when UserStore returns a non-null token for the context.
 */
package com.welbetec.shoppingguide.util.log;

import android.content.Context;

import com.welbetec.shoppingguide.page.personal.login.UserStore;

/**
 * Whether a user is signed in on this device.
 */
public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        return UserStore.token(context) != null;
    }
}
