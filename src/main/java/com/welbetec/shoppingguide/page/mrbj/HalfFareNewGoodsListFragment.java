/*
 * Shows the half-fare goods list for one rush-buy round and lets a presenter fill it. newInstance
 * stores the round under "rushRound", inflateContentView reads it back, and initView sets up a
 * vertical RecyclerView with spacing before attempting a lazy load. lazyLoad acts only when the
 * fragment is visible, prepared and bound. The first time, it prepares the presenter and loads
 * with FIRST_LOAD; later it only passes a position taken from the layout manager. Pull-to-refresh
 * starts another presenter load, and the floating-button views come from HalfFareNewActivity's
 * static getters.
 */
package com.welbetec.shoppingguide.page.mrbj;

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
import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenter;
import com.welbetec.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HalfFareNewGoodsListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        HalfFareGoodsListView {


    /**
     * Static, so it is shared by all instances: it holds 1 after any instance's onFragmentShow and
     * 0 after any onFragmentHide, reflecting only the latest call.
     */
    public static int foregroundFlag = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    private LinearLayoutManager layoutManager;
    /**
     * Placeholder until inflateContentView replaces it with the object read under the "rushRound"
     * key.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;
    private HalfFareGoodsListPresenter presenter;

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushRound", rushBuyRound);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =
                inflater.inflate(
                        R.layout.fragment_hafle_fare_list,
                        container,
                        false);
        // The stored value must be a RushBuyRoundBean for this cast; onVisibleStats later calls
        // getRound on it.
        rushBuyRound = (RushBuyRoundBean) h().getSerializable("rushRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view built by the base class; onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding resets the bound views to null; after this, lazyLoad's null check on
        // recyclerGoodsList keeps it from touching the list.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        foregroundFlag = 1;
    }


    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        foregroundFlag = 0;
    }

    @Override
    protected void onVisibleStats() {
        super.onVisibleStats();
        //统计Fragment
        StatAgent.onPageStart(getClass()
                .getSimpleName() + "_" + rushBuyRound.getRound());
        PageStatistics.recordPage(E_(), "每日半价");
    }

    @Override
    protected void onPauseTracking() {
        super.onPauseTracking();
        // Ending only when isStatStarted is true keeps onPageEnd paired with a prior onPageStart.
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(j().getApplicationContext(), SpaceItemDecoration.TYPE_HALF_FARE_LIST, 5));
        // isPrepared is set before lazyLoad so this call can load at once if the fragment is
        // already visible; otherwise lazyLoad does nothing here.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // All three must hold; if the fragment is hidden, not yet set up or its views are unbound,
        // the call does nothing.
        if (isVisible && isPrepared && recyclerGoodsList != null) {
            // The position is reset to 1 on every visible call and overwritten in the else branch
            // when a list already exists.
            presenter.setCurrentPosition(1);
            // A missing adapter counts as not loaded yet, so prepare and the FIRST_LOAD request
            // run; once an adapter exists, showing the fragment again does not reload.
            if (recyclerGoodsList.getAdapter() == null) {
                if (j() != null) {
                    presenter.prepare();
                    presenter.loadData(HalfFareGoodsListPresenterImpl.FIRST_LOAD);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.o());
            }
        }
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its HalfFareGoodsListView and must exist before
        // initView calls lazyLoad.
        presenter = new HalfFareGoodsListPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // These forwarders return null whenever HalfFareNewActivity has not run initViews or has
        // been destroyed.
        return HalfFareNewActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return HalfFareNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return HalfFareNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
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
    public void onRefresh() {
        // A refresh loads through the presenter with this code instead of FIRST_LOAD and does not
        // call prepare again.
        presenter.loadData(0x11171);
    }

    @Override
    public void onItemClick(int position) {
    }
}
