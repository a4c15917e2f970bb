/*
 * Shows picked goods in a two-column grid with pull-to-refresh, driven by a PickPresenterImpl that
 * receives this fragment as its RecyclerListHost. initView reads the page name, sets up the grid,
 * marks the view ready and calls loadData. loadData only runs when the fragment is visible and its
 * view is ready: it requests data once per view and afterwards only passes the grid's position.
 * Floating-button views come from static IndexHomeFragment methods. A refresh also asks the
 * hosting IndexActivity to refresh its data and views.
 */
package com.welbetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.aindex.IndexActivity;
import com.welbetec.shoppingguide.page.index.home.events.PickPresenter;
import com.welbetec.shoppingguide.page.index.home.events.PickPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.b.i;

/**
 * 作用：首页-今日上新商品列表 Fragment
 */
public class HomePickFragment extends BaseFragment implements ViewPager.f, AdapterView.OnItemClickListener, OnRefreshListener, RecyclerListHost {
    /**
     * Filled by the generated ViewBinder in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    private GridLayoutManager gridLayoutManager;
    private PickPresenter presenter;

    /**
     * Set true in loadData; in this class it is only read in log lines.
     */
    private boolean isOtherBuyTimerStarted = false;
    /**
     * True after loadData or onVisible, false after onInvisible; it appears in the lifecycle log
     * lines.
     */
    private boolean isShowTop = false;

    private boolean isDataRequested = false;

    /**
     * The page name is read back in initView and becomes the PageStatistics name in onVisible.
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        final HomePickFragment homeNewsArrivalFragment = new HomePickFragment();
        homeNewsArrivalFragment.setArguments(bundle);
        return homeNewsArrivalFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }


    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // The null check skips the statistics call when no activity is attached.
        if (isPageShown && mActivity != null) {
            i.d();
            // Statistics use the fixed name "首页" here, not pageName.
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void loadData() {
        // initView's call passes this guard only because isViewInited is set just before it.
        if (isFragmentVisible && isViewInited) {
            presenter.setVisibleItemPosition(1);
            // These flags are set on every call that passes the guard, whether or not data is
            // requested.
            isOtherBuyTimerStarted = true;
            isDataRequested = true;
            isShowTop = true;
            // A missing adapter marks the first load for this view, so the presenter fetches data.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.requestData();
            } else {
                presenter.setVisibleItemPosition(gridLayoutManager.o());
            }
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    private String pageName;

    @Override
    protected void initView() {
        // Read here, not in initRootView; if the Bundle is missing, getArguments() is null and
        // this throws.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.a(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        // Must precede loadData, which returns early while this flag is false.
        isViewInited = true;
        loadData();
        // Attached after the first loadData, so the first load always comes from loadData, not
        // from a refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        // Static lookups, unlike HomeCategoryFragment, which uses its own IndexHomeFragment
        // instance.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getLinearFloatToTop();
    }


    @Override
    public View getDividerView() {
        return IndexHomeFragment.getDividerView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields in the returned hierarchy; a missing id throws here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int state) {


    }

    @Override
    public void b(int position) {

    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Without an activity, none of the statistics calls run and isShowTop is left as it was.
        if (mActivity != null) {
            isShowTop = true;
            i.b("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageStatistics.recordPageView(getContext(), pageName);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the fragment instance can outlive its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refreshes the floating buttons, then requests data, then refreshes the activity. The
        // casts throw if the host is not an IndexActivity.
        IndexHomeFragment.refreshFloatBtns();
        presenter.requestData();
        ((IndexActivity) getActivity()).refreshData();
        ((IndexActivity) getActivity()).refreshViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logging only; the flags are not changed on pause.
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }
}
