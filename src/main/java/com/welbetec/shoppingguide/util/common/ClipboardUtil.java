/*
 * Keeps the application context given to init and reads the primary clip's first item as trimmed
 * text. init must run before getClipboardText, whose appContext is null until then.
 */
package com.welbetec.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text on the clipboard.
 */
public class ClipboardUtil {

    private static Context appContext;

    /** Takes the application's context; called by the screens that read the clipboard. */
    public static void init(Context context) {
        // The application context rather than the caller's, so the static field does not hold a
        // screen alive.
        appContext = context.getApplicationContext();
    }

    /** The text of the clipboard's first item, trimmed; "" when it holds none. */
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Each empty case gives "", so callers test for empty text, not null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
