package com.welbetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerListHost {
    /**
     * This is like GoodsListHost, but it exposes a plain RecyclerView and has no order-by, retry,
     * error-reload or loading views.
     */
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    View getDividerView();
}
