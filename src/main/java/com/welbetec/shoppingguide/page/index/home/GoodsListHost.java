package com.welbetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表相关的 Host 声明
 */

public interface GoodsListHost {
    /**
     * Each getter hands one of the host's views or values to the list logic, so that logic never
     * depends on the host class. getCategoryId is the only getter that returns no widget.
     */
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    String getCategoryId();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getLoadingLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();
}
