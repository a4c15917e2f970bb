/*
 * Wraps the InputMethodManager call that hides the soft keyboard for a view's window.
 */
package com.welbetec.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers for the screens.
 */
public class CoreUtil {

    /** Hides the soft keyboard shown for the view's window, with the given hide flags. */
    public static void hideInputMethod(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the window that holds the view, so the view must be
        // attached; the flags pass through unchanged.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
