/*
 * Shows the goods of one category in a two-column grid with pull-to-refresh, driven by a
 * CategoryPresenterImpl that receives this fragment as its GoodsListHost. newInstance stores the
 * category id and name as strings in the arguments, and initRootView copies them into fields.
 * initView sets up the grid and then calls loadData, which does nothing unless both the visible
 * and view-initialised flags are set. On the first call for a view it has the presenter build the
 * list and order-by view and fetch goods; later calls only pass the grid's current position. The
 * host getters hand the presenter this fragment's views, plus floating-button views taken from an
 * IndexHomeFragment.
 */
package com.welbetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welbetec.shoppingguide.page.index.home.events.CategoryPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.b.i;

/**
 * 作用：首页-分类商品列表 Fragment
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.a, GoodsListHost {
    /**
     * The id becomes text through string concatenation, e.g. 12 gives "12". A null name becomes
     * the text "null", which initRootView then keeps because it is not empty.
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryID) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", "" + categoryID);
        bundle.putString("category_name", "" + categoryName);
        final HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setArguments(bundle);
        return homeCategoryFragment;
    }

    /**
     * Filled by the generated ViewBinder in onCreateView and set to null again in onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initView; later loadData calls read the visible position from it.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Set in initPresenter; loadData and onRefresh call it without a null check.
     */
    private com.welbetec.shoppingguide.page.index.home.events.CategoryPresenter presenter;
    /**
     * A separate instance created along with this fragment; each floating-button and divider
     * getter below reads its view from it.
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end statistics use categoryName, the same name onVisible starts with.
        if (isPageShown) {
            i.d();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void loadData() {
        // Called from initView and from the visibility hooks; if the view is not ready yet, the
        // call returns and initView's own call does the load later.
        if (isFragmentVisible && isViewInited) {
            // Reset to 1 first; a revisit overwrites this with the grid's position in the else
            // branch.
            presenter.setVisibleItemPosition(1);

            // A missing adapter is taken to mean this view has not been filled yet, so the full
            // first-load sequence runs.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initListView();
                presenter.initOrderByView();
                presenter.loadGoodsList(CategoryPresenterImpl.FIRST_LOAD);
            } else {
                presenter.setVisibleItemPosition(gridLayoutManager.o());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);

        // The second argument is the column count: two goods per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);

        recyclerGoodsList.a(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_HOME_CATEGORY_GRID, 5));

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before the loadData call below, or that call returns early.
        isViewInited = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    /**
     * Stays "" unless the category_id argument is non-empty.
     */
    @Override
    public String getCategoryId() {
        return categoryID;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        return indexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return indexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumView() {
        return indexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumView() {
        return indexHomeFragment.getTvFloatBtnNumTotal();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields in the returned hierarchy; a missing id throws here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return indexHomeFragment.getLinearFloatToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        return indexHomeFragment.getDividerView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The name is prefixed, e.g. "Shoes" gives "首页列表_Shoes"; StatService and PageStatistics
        // get the bare name.
        i.b("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatistics.recordPageView(getContext(), categoryName);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the Bundle from newInstance; without arguments getArguments() returns null and
        // this method throws.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String categoryIDArg = getArguments().getString("category_id");
        // Empty or missing values keep the "" defaults.
        if (!TextUtils.isEmpty(categoryIDArg)) {
            categoryID = categoryIDArg;
        }
        String categoryNameArg = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(categoryNameArg)) {
            categoryName = categoryNameArg;
        }

        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryID);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views because the fragment instance can outlive its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes the code 70001, not the FIRST_LOAD constant used in loadData.
        presenter.loadGoodsList(70001);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * These defaults are what the getters and statistics see when the arguments lack a value.
     */
    private String categoryID = "";
    private String categoryName = "";


}
