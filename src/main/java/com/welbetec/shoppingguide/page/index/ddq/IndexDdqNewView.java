package com.welbetec.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.p;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the containing rush-buy page must expose: its tab background, loading, error-reload and
 * reload views, indicator, pager and host activity.
 */
public interface IndexDdqNewView {

    RelativeLayout getTabBackgroundLayout();

    LinearLayout getLoadingLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    p getSupportFragmentManager();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();


}
