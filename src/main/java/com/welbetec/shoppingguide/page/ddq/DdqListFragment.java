/*
 * Shows one round's goods list in a pull-to-refresh RecyclerView. The round is a RushBuyRoundBean
 * that newInstance puts into a Bundle and inflateView reads back. DdqListPresenterImpl drives
 * loading and reads the views through the IndexDdqNewListView getters. loadData acts only when
 * isVisible and isPrepared are both set. On the first pass it initialises the presenter and asks
 * it to load; after that it only updates the float button. The float button, coordinator and app
 * bar belong to the host DdqActivity's static fields, so they are null while no DdqActivity has
 * run initViews. The static visibleFlag is shared by all instances: s() sets it to 1 and G_() sets
 * it to 0.
 */
package com.welbetec.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.page.ddq.presenter.DdqListPresenterImpl;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.welbetec.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 咚咚抢列表
 */

public class DdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqNewListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
     * This default bean is replaced in inflateView by the one passed through newInstance.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    // recycler 必要参数
    private LinearLayoutManager layoutManager;
    private int currentPage = 0;
    int visibleCount = 0;
    int pendingRequest = 0;
    // 空页面
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    // Presenter
    private DdqListPresenter presenter;

    // 实例化方法，携带 bean
    public static DdqListFragment newInstance(RushBuyRoundBean roundBean){
        // The key rushBuyRound must match the key inflateView reads back. putSerializable accepts
        // the bean only because RushBuyRoundBean is Serializable.
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound",roundBean);
        DdqListFragment ddqListFragmentNew = new DdqListFragment();
        ddqListFragmentNew.g(args);
        return ddqListFragmentNew;
    }

    @Override
    public void G_() {
        // This resets the shared visibleFlag to 0 after the superclass call.
        super.G_();
        visibleFlag = 0;
    }

    @Override
    protected void onVisibleLoad() {
        super.onVisibleLoad();
        if (isUserVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void loadData() {
        // initRecyclerView sets isPrepared and then calls this method directly, so a fragment that
        // is already visible loads at that point.
        if (isVisible && isPrepared) {
            presenter.updateFloatButton(1);

            // 加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity, nothing is requested, but the float button was already
                // updated above.
                if (mActivity != null) {
                    presenter.initData();
                    presenter.loadData(DdqListPresenterImpl.FIRST_LOAD);
                }
            } else {
                // 更新浮标
                presenter.updateFloatButton(layoutManager.o());
            }
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must be set before loadData below, because loadData's non-first
        // branch reads it.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 添加分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(j().getApplicationContext(), SpaceItemDecoration.TYPE_DDQ_LIST, 15));
        isPrepared = true;
        loadData();
        // The refresh listener is registered only after the first loadData call.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to load with the code 70001 instead of FIRST_LOAD.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentFloatButtonLayout() {
        // These delegate to DdqActivity's static getters, so each can return null when no activity
        // has run initViews, or after it is destroyed.
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return DdqActivity.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getParentFloatToTopLayout() {
        return DdqActivity.getLinearFloatBtnToTop();
    }

    /**
     * A single static value shared by every instance, not a per-fragment value.
     */
    public static int visibleFlag = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, so the ids must be in that tree;
        // f() undoes the binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getParentCoordinator() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getParentAppBar() {
        return DdqActivity.getAppBarLayout();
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            // A page start is recorded only when the fragment is user-visible and the round has a
            // non-null round_show.
            if (roundBean.getRound_show() != null){
                PageStatistics.onPageStart(E_(), "咚咚抢");
            }
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The Bundle from h() must hold a rushBuyRound entry; otherwise roundBean becomes null and
        // the getRound_show() call in onVisible would throw.
        roundBean = (RushBuyRoundBean) h().getSerializable("rushBuyRound");
    }

    @Override
    public void f() {
        super.f();
        // Unbinding after super.f() nulls the eight bound view fields, so they must not be used
        // after this call.
        ButterKnife.unbind(this);
    }

    @Override
    public void s() {
        super.s();
        // This sets the shared visibleFlag to 1; G_() sets it back to 0.
        visibleFlag = 1;
    }
}
