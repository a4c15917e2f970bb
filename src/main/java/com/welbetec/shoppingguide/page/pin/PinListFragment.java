/*
 * Fragment that shows a vertical list inside a pull-to-refresh layout and leaves loading to a
 * PinListPresenter. inflateView inflates the layout and copies the category id and name out of the
 * arguments, and onCreateView binds the annotated fields to the superclass's root view. initViews
 * then configures the list, marks the view created and calls lazyLoad, which decides between a
 * first load and remembering the scroll position. The presenter reads widgets back through the
 * PinListView getters, three of which come from static PinActivity accessors. Visibility changes
 * are forwarded to the presenter, and a static flag follows s and G_.
 */
package com.welbetec.shoppingguide.page.pin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.pin.presenter.PinListContract;
import com.welbetec.shoppingguide.page.pin.presenter.PinListPresenter;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

public class PinListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        PinListView {

    /**
     * Shared by every instance: it becomes 1 after s() runs and 0 after G_() runs, starting at 0.
     */
    public static int fragmentShown = 0;

    private LinearLayoutManager layoutManager;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 重新加载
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
     * Holds -1 until inflateView copies the "cid" argument in.
     */
    private int categoryId = -1;
    private String categoryName = "";
    private int loadCount = 0;

    /**
     * Stores the position under "cid" and the name under "cBanner", and inflateView reads them
     * back with getInt and getString, so the keys must match in both places. For example,
     * newInstance(3, name) gives a fragment whose getCategoryId returns 3.
     */
    public static PinListFragment newInstance(int adapterPosition, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", adapterPosition);
        bundle.putSerializable("cBanner", categoryName);
        PinListFragment fragment = new PinListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void s() {
        super.s();
        fragmentShown = 1;
    }

    @Override
    public void G_() {
        super.G_();
        fragmentShown = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The presenter is only told when isVisibleToUser is set. It is null until createPresenter
        // runs, hence the check.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.setUserVisible(false);
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            LogUtil.debug("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.setUserVisible(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The annotated fields stay null until this binding, and initViews and the getters
        // dereference them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_PIN_LIST, 0));
        // 数据绑定完成后开始数据加载
        isViewCreated = true;
        // isViewCreated must be set before this call, or the guard in lazyLoad would skip the
        // first load.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    protected void lazyLoad() {
        // Does nothing until both isDataReady and isViewCreated are true. The position is first
        // reset to 1. With no adapter yet, the presenter initialises and issues FIRST_LOAD,
        // provided mActivity is set. Once an adapter exists, the position is instead set to the
        // last visible row, for example 7 when rows up to 7 are on screen, and no request is made.
        if (isDataReady && isViewCreated) {
            presenter.setPosition(1);
            if (null != recyclerGoodsList) {
                if (null == recyclerGoodsList.getAdapter()) {
                    if (null != mActivity) {
                        presenter.initData();
                        presenter.loadData(PinListPresenter.FIRST_LOAD);
                    }
                } else {
                    presenter.setPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pin_list, container, false);
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance or be given the same two keys.
        categoryName = getArguments().getString("cBanner");
        this.categoryId = getArguments().getInt("cid");
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh asks for a REFRESH load, which is separate from the FIRST_LOAD that
        // lazyLoad issues.
        presenter.loadData(PinListPresenter.REFRESH);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBannerName() {
        return categoryName;
    }

    @Override
    public int getCategoryId() {
        return this.categoryId;
    }

    @Override
    public RelativeLayout getTitleBar() {
        // The title bar, toolbar and header come from static PinActivity accessors, not from this
        // fragment's own layout.
        return PinActivity.getTitleBar();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getToolbarLayout() {
        return PinActivity.getToolbarLayout();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return PinActivity.getHeaderLayout();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind after the superclass tear-down.
        ButterKnife.unbind(this);
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
    }


    /**
     * Set only by createPresenter. lazyLoad and onRefresh use it without a null check.
     */
    private PinListContract presenter;

    @Override
    public void createPresenter() {
        this.presenter = new PinListPresenter(this);
    }

}
