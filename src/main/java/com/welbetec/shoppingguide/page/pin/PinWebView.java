/*
 * Gives a web page presenter its host activity and the widgets it controls: the AdvancedWebView,
 * the title text and image, the progress bar, the swipe layout, and the loading, error and
 * reload-button views.
 */
package com.welbetec.shoppingguide.page.pin;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface PinWebView {

    LinearLayout getLoadingLayout();

    Activity getHostActivity();

    AdvancedWebView getWebView();

    ImageView getTitleImage();

    TextView getTitleView();

    ProgressBar getProgressBar();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
