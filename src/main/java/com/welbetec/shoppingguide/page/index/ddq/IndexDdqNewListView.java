/*
 * Declares what a rush-buy list screen gives its presenter: the host activity, the list with its
 * layout manager and swipe layout, the round being shown, the empty, loading and error-reload
 * views, and the parent page's floating buttons, coordinator and app bar.
 */
package com.welbetec.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * An implementation may return views owned by a parent page rather than its own, as the getParent
 * methods of IndexDdqNewListFragment do.
 */
public interface IndexDdqNewListView {


    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyView();

    RelativeLayout getParentFloatButtonLayout();

    LinearLayout getParentFloatNumLayout();

    LinearLayout getParentFloatToTopLayout();

    CoordinatorLayout getParentCoordinator();

    AppBarLayout getParentAppBar();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

}
