/*
 * Hosts a screen made of a back button, a tab background, a RecyclerIndicatorView and a
 * HackyViewPager, plus loading and error-reload layouts. DdqActivityPresenterImpl gets these views
 * through the IndexDdqNewView getters. initPresenter must already have run when initViews is
 * called, because initViews ends with presenter.initData(). Float-button views, the coordinator,
 * the app bar and the app bar's last offset are kept in static fields, so DdqListFragment can
 * reach them without a reference to this activity. onDestroy nulls those static views.
 */
package com.welbetec.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.p;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.ddq.presenter.DdqActivityPresenterImpl;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.welbetec.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.welbetec.shoppingguide.util.PageStatistics;

/**
 * 咚咚抢
 */

public class DdqActivity extends BaseActivity implements IndexDdqNewView {
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private String title = "Title";
    // 悬浮按钮
    private static RelativeLayout relativeFloatBtn;
    // 悬浮序号
    private static LinearLayout linearFloatBtnNum;
    // 悬浮图标 -> 置顶按钮
    private static LinearLayout linearFloatBtnToTop;
    /**
     * These views live in static fields so DdqListFragment can reach them through the static
     * getters; they refer to the last instance that ran initViews, until onDestroy lets them go.
     */
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    // 实现变量下放的父容器
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset passed to the listener registered in initViews. It is 0 until the
     * first callback; AppBarLayout reports 0 when fully expanded and negative values as it
     * collapses.
     */
    public static int verticalOffset = 0;
    // Presenter
    private DdqActivityPresenter presenter;

    /**
     * These static getters return null before any instance has run initViews and after onDestroy.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * These getters pass the bound error and reload views to the presenter.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * The float-button views are looked up with findViewById, not ButterKnife, so their ids must
     * be in activity_ddq_new. Each new instance overwrites the static fields.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // 悬浮按钮
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        // 布局变量下放
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // The listener only records the offset; readers of verticalOffset get whatever value was
        // reported last.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });
        // 事件注册
        linear_left_back.setOnClickListener(this);
        // This call comes last so that the static views above are already assigned when the
        // presenter starts.
        presenter.initData();
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                onBackButtonClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views would otherwise keep this activity alive after it is gone.
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records a page start with PageStatistics under the screen's fixed name.
        PageStatistics.onPageStart(getApplicationContext(), "咚咚抢");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, and through it the getters below.
        presenter = new DdqActivityPresenterImpl(this);
    }

    /**
     * 监听返回键
     */
    public void onBackButtonClicked() {
        // The back layout closes the screen by finishing the activity.
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        // The presenter reaches this activity through the view interface.
        return this;
    }

    @Override
    public p getSupportFragmentManager() {
        return n_();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
