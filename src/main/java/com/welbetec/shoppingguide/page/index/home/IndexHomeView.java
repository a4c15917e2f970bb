/*
 * Declares what the home screen's logic reads from its view: the host activity, the fragment
 * itself, the pager, the tab layout, the category grid, the search text, the float ad views, the
 * divider and the error layout. IndexHomeFragment implements it with its bound and static views.
 */
package com.welbetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.m;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetec.shoppingguide.ui.widget.DragFloatView;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.MyGridView;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 主页相关的 View 声明
 */

public interface IndexHomeView {
    Activity getHostActivity();

    m getFragment();

    TextView getSearchDescView();

    ImageView getFloatImage();

    HackyViewPager getViewPager();

    MyGridView getTodayDeployGrid();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    CustomTabLayout getTabLayout();
}
