/*
 * Lists what a presenter needs from the editor page: the activity, the swipe layout, the web view,
 * the progress bar and the error reload layout and button.
 */
package com.welbetec.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {
    LinearLayout getLinearErrorReload();

     Activity getActivity();

     SwipeToLoadLayout getSwipeToLoadLayout();

     AdvancedWebView getWebView();

     ProgressBar getProgressBar();

     Button getErrorReloadButton();
}
