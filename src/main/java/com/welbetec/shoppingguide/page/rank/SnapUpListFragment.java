/*
 * Shows one category's ranked goods list inside the ranking screen and loads it lazily, only once
 * the page is visible and its view exists. initArgs inflates the layout and reads the category id
 * from the arguments. initView sets up a vertical list and calls lazyLoad. The presenter built in
 * initPresenter loads data and reaches every view through the SnapUpListView getters. The
 * floating-button getters hand back the activity's static views rather than views from this
 * fragment, and visibleFlag is one static value shared by all instances.
 */
package com.welbetec.shoppingguide.page.rank;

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
import com.welbetec.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.welbetec.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment
        extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, SnapUpListView {

    /**
     * Shared by every instance: set to 1 in onResume and back to 0 in onInvisible.
     */
    public static int visibleFlag = 0;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private SnapUpListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until initArgs reads the id from the arguments.
     */
    private int cid = -1;

    /**
     * Used only to reach SnapUpNewActivity's getters, which are static, so they return the views
     * stored by the running activity's onCreate and nothing of this object.
     */
    SnapUpNewActivity snapUpActivity = new SnapUpNewActivity();
    private int page = 0;


    /**
     * The cid is stored boxed through putSerializable, and getInt in initArgs still reads it back
     * as an int.
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putSerializable("cid", cid);
        SnapUpListFragment snapUpListFragment = new SnapUpListFragment();
        snapUpListFragment.setArguments(args);
        return snapUpListFragment;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        visibleFlag = 0;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags are needed: visibility alone can arrive before initView has bound the views.
        if (isVisibleToUser && isViewCreated) {
            presenter.setCurrentPosition(1);
            // No adapter means nothing has loaded yet, so old data is cleared and a FIRST_LOAD
            // runs. Otherwise the list is kept and only the current position is updated from
            // layoutManager.o().
            if (recyclerGoodsList.getAdapter() == null) {
                // Loading is skipped while the fragment has no activity.
                if (mActivity != null) {
                    presenter.clearData();
                    presenter.loadData(SnapUpListPresenterImpl.FIRST_LOAD);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.o());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(getHostActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_SNAP_UP_LIST,
                5));
        // Must be set before this lazyLoad call, or the guard would skip the load for a page that
        // became visible before its view was ready.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh is disabled, but the listener stays registered, so onRefresh still
        // reloads with REFRESH whenever the layout reports a refresh.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its SnapUpListView and reads all views and the cid
        // through it.
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class. onDestroyView clears
        // them again.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These forwards return null until some SnapUpNewActivity has run onCreate.
     */
    @Override
    public RelativeLayout getFloatBtn() {
        return snapUpActivity.getFloatBtn();
    }

    @Override
    public TextView getCurrentNumText() {
        return snapUpActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return snapUpActivity.getTotalNumText();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page view is recorded every time the page shows. Only the first showing also logs
        // the cid.
        if (isFirstVisible){
            PageStatistics.trackPage(getPageContext(),"榜单");
            LogUtil.debug("SnapUpListFragment_onVisible---->"+cid);
        }
        PageStatistics.trackPage(getPageContext(),"榜单");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getPageActivity() {
        return mActivity;
    }

    @Override
    protected void initArgs(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container is not modified here. getArguments
        // must be non-null, so the fragment has to be created through newInstance.
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        cid = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCid() {
        return cid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases every bound view through the generated
        // binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(SnapUpListPresenterImpl.REFRESH);
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return snapUpActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return snapUpActivity.getToTopLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }
}
