/*
 * The views and host objects that NineNewPresenterImpl reads from the nine-nine page, from its
 * loading and error views to the pager, tabs and navigation row.
 */
package com.welbetec.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the nine-nine presenter reads from its page. The bound views are null once the page's view
 * is destroyed.
 */
public interface NineNewView {

    /**
     * @return 分类导航
     */
    RecyclerView getRecyclerNineNewNavigation();

    CustomTabLayout getTabLayout();

    /**
     * A pager without an adapter tells the presenter that nothing is shown yet.
     */
    ViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    Activity getActivity();

    /**
     * @return the manager of the pager's list pages
     */
    p getChildFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    /**
     * The presenter treats a null here as a sign that the page's views are gone.
     */
    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
