/*
 * Lists what a list presenter needs from its screen: the category id and banner name it loads for
 * and the host activity. It also lists the widgets it drives, from the recycler and its layout
 * manager to the swipe, loading and error-reload views, plus the title, toolbar and header
 * layouts.
 */
package com.welbetec.shoppingguide.page.pin;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface PinListView {

    int getCategoryId();

    String getBannerName();

    RelativeLayout getTitleBar();

    LinearLayout getToolbarLayout();

    Activity getHostActivity();

    LinearLayout getHeaderLayout();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
