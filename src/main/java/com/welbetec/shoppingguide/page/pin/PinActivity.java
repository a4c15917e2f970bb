/*
 * Builds the pin screen from activity_pin. initPresenter creates the presenter, and initView looks
 * up the views and then starts it, so the presenter must already exist when initView runs. The
 * pager and tab row reach the presenter through PinPageContainer. The three static views are
 * reached anywhere in the process through the static getters.
 */
package com.welbetec.shoppingguide.page.pin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.pin.presenter.PinContract;
import com.welbetec.shoppingguide.page.pin.presenter.PinPresenter;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The pin screen: a tab and a {@link PinListFragment} page per pin category. Its title bar, its
 * toolbar (the tab row) and its header (the two together) are kept in static fields, so the list
 * pages reach them without holding this activity; the last screen created wins, until it is
 * destroyed.
 */
public class PinActivity extends BaseActivity implements PinPageContainer {

    /**
     * Set in initView and nulled in onDestroy; null before a pin screen is created and after it is
     * destroyed.
     */
    private static RelativeLayout titleBar;
    private static LinearLayout toolbarLayout;
    private static LinearLayout headerLayout;

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private PinContract presenter;

    public static RelativeLayout getTitleBar() {
        return titleBar;
    }

    public static LinearLayout getToolbarLayout() {
        return toolbarLayout;
    }

    public static LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin;
    }

    @Override
    public void initPresenter() {
        presenter = new PinPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar = (RelativeLayout) findViewById(R.id.relative_pin_title_bar);
        toolbarLayout = (LinearLayout) findViewById(R.id.linear_pin_toolbar);
        headerLayout = (LinearLayout) findViewById(R.id.linear_pin_header);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        tabLayout = (CustomTabLayout) findViewById(R.id.custom_pin_tab);
        findViewById(R.id.linear_pin_back).setOnClickListener(this);
        // Runs after every view above is found, since the presenter reads the pager and tab row
        // from here on.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static fields keeps the destroyed screen's views from being reachable
        // through them.
        titleBar = null;
        toolbarLayout = null;
        headerLayout = null;
    }

    @Override
    public void onClick(View v) {
        // Only the back row finishes the screen; other clicks do nothing.
        if (v.getId() == R.id.linear_pin_back) {
            finish();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
