/*
 * Hosts the daily half-fare screen. initViews reads the title from the intent, inflates a custom
 * tab strip into the tab container, wires the back button and then asks its presenter to load
 * data. Through HalfFareActivityView the presenter reaches this activity, its tab layout, view
 * pager, loading view and tab background. The floating-button views are held in static fields that
 * initViews fills and onDestroy clears, so the goods-list fragments read them through the static
 * getters without a reference to the activity. Because initViews calls presenter.loadData,
 * createPresenter must run before it.
 */
package com.welbetec.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.welbetec.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welbetec.shoppingguide.util.PageStatistics;

public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {
    /**
     * Not bound by ButterKnife: it lives in the separately inflated tab layout, so it stays null
     * until initViews looks it up.
     */
    CustomTabLayout tabLayout;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * The default is replaced in initViews by the "intent_title" extra, which is null when the
     * intent lacks that extra.
     */
    private String title = "Title";
    private HalfFareActivityPresenter presenter;

    /**
     * 浮动按钮 - 最外层 Layout
     **/
    private static RelativeLayout floatButtonLayout;
    /**
     * 浮动按钮 - 数量Layout
     **/
    private static LinearLayout floatNumLayout;
    /**
     * 浮动按钮 - 置顶Layout
     **/
    private static LinearLayout floatToTopLayout;
    /**
     * 浮动按钮 - 当前可见位置
     **/
    private static TextView currentNumText;
    /**
     * 浮动按钮 - 总数
     **/
    private static TextView totalNumText;


    /**
     * 获取浮动按钮
     */
    public static RelativeLayout getFloatButtonLayout() {
        // Static, so fragments reach it without holding the activity. It is null until initViews
        // runs, then holds the view of the most recently initialized instance until onDestroy.
        return floatButtonLayout;
    }

    /**
     * 获取浮动按钮 - 数量 Layout
     */
    public static LinearLayout getFloatNumLayout() {
        // Like the other static getters, this returns null before initViews and after onDestroy,
        // so callers must check for null.
        return floatNumLayout;
    }

    /**
     * 获取浮动按钮 - 当前可见位置View
     */
    public static TextView getCurrentNumView() {
        return currentNumText;
    }

    /**
     * 获取浮动按钮 - 总数 View
     */
    public static TextView getTotalNumView() {
        return totalNumText;
    }

    /**
     * 获取浮动按钮 - 置顶 Layout
     */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id bound with @Bind and every id looked up with
        // findViewById in initViews.
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        // Inflating with attachToRoot false lets the inflater use indicatorBase's layout params,
        // while addView below attaches the view exactly once.
        View tabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false);
        indicatorBase.addView(tabView);
        // Searched from indicatorBase, since the tab layout exists only in the view inflated
        // above, not in the activity layout.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17f, 20f);
        tabLayout.setScrollOffset(35);
        // Each initialized instance overwrites the shared static fields, so the most recent one
        // wins.
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        tvTitle.setText(title);
        linearLeftBack.setOnClickListener(this);
        // Runs last so the presenter finds the tab layout and title already set up.
        presenter.loadData();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this activity as its listener; any other id falls through
        // unhandled.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    /**
     * 返回
     */
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics drops references to this activity's views; afterwards the
        // fragments' forwarding getters return null.
        floatButtonLayout = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        currentNumText = null;
        totalNumText = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        PageStatistics.recordPage(getApplicationContext(), "每日半价");
    }

    @Override
    public void createPresenter() {
        // The presenter receives this activity as its HalfFareActivityView.
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
