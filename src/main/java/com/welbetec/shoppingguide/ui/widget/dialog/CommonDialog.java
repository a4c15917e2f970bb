/*
 * Only wraps AlertDialog.Builder; the nested Builder passes the context on and adds nothing.
 */
package com.welbetec.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's message dialog with a confirm and a cancel button, made by its {@link Builder}.
 */
public class CommonDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
