package com.welbetec.shoppingguide.page.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Widgets the half-fare page presenter needs from its activity: the tab strip, the pager, the
 * loading view and the tab background.
 */
public interface HalfFareActivityView {
    /**
     * 获取自身 Base Activity
     *
     * @return Base Activity
     */
    BaseActivity getBaseActivity();

    /**
     * 获取 Custom Tab Layout
     *
     * @return Custom Tab Layout
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取 View Pager
     *
     * @return View Pager
     */
    HackyViewPager getViewPager();

    /**
     * 获取加载中界面
     *
     * @return 加载中界面
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取 Tab Back Layout
     * @return Tab Back Layout
     */
    RelativeLayout getTabBackLayout();
}
