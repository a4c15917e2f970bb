/*
 * Shows the goods list for one rush-buy round inside a parent rush-buy page. The round arrives
 * serialized in a Bundle from newInstance, and onCreateView binds the views with ButterKnife.
 * initViews sets up the list and swipe layout, then asks for the first load once the fragment is
 * visible and prepared. Loading is handed to a DdqListPresenter built around this fragment, which
 * exposes its views through the IndexDdqNewListView getters. Several of those getters return views
 * held statically by IndexDdqNewFragment, and a touch listener turns pull-to-refresh off while
 * that parent's app bar is collapsed.
 */
package com.welbetec.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.welbetec.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * <p>咚咚抢列表页</p>
 */
public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqNewListView {
    // Views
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager linearLayoutManager;

    // Presenter
    private DdqListPresenter presenter;

    // 数据
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();// 抢购场次信息
    private int pendingCount = 0;
    /**
     * Static, so one value is shared by every instance: it becomes 1 after s() runs on any of them
     * and 0 after G_().
     */
    public static int pageVisible = 0;

    /**
     * The round is stored under the key rushBuyRound, which inflateLayout reads back, so both
     * places must use the same key.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        IndexDdqNewListFragment indexDdqNewListFragment = new IndexDdqNewListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("rushBuyRound", rushBuyRound);
        indexDdqNewListFragment.g(mBundle);
        return indexDdqNewListFragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the empty bean created at the field with the round passed to newInstance, and
        // getRoundBean returns that round from here on.
        rushBuyRound = (RushBuyRoundBean) h().getSerializable("rushBuyRound");
    }

    @Override
    protected void onVisibleChanged() {
        super.onVisibleChanged();
        if (isShowing) {
            if (rushBuyRound.getRound_show() != null) {

            }
        }
    }

    @Override
    protected void loadData() {
        // Runs only when the fragment is both visible and prepared. presenter is used without a
        // null check, so initPresenter must already have run.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 on every call and is overwritten below only when the list
            // already has an adapter.
            presenter.setCurrentPosition(1);
            // A null adapter is taken to mean nothing has been loaded yet, so the list is prepared
            // and the first-load request is sent. When an adapter is already set, nothing is
            // requested again and only the position is taken from the layout manager.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no host activity the first load is skipped, and because the adapter stays
                // null a later qualifying call tries again.
                if (mActivity != null) {
                    presenter.prepareList();
                    presenter.requestData(IndexDdqNewListPresenterImpl.FIRST_LOAD);
                }
            } else {
                presenter.setCurrentPosition(linearLayoutManager.o());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(j()
                .getApplicationContext(), SpaceItemDecoration.TYPE_INDEX_DDQ_LIST, 15));
        // isPrepared is set only after the layout manager exists, because loadData may read
        // linearLayoutManager. The swipe and touch listeners are attached only after this first
        // load attempt.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw screen coordinates are used, so the offsets do not depend on where the view
                // itself sits.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A gesture's first move is measured from where it went down.
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dy is the movement since the previous event of this gesture, not since
                        // the down event. For example, a last y of 400 and a current y of 430 give
                        // a dy of 30, which is a downward pull.
                        int dx = x - lastTouchX;
                        int dy = y - lastTouchY;

                        // Storing the current point on every move keeps the next dy incremental.
                        lastTouchX = x;
                        lastTouchY = y;


                        // 下拉时先展开顶部 AppBar，展开后才允许下拉刷新
                        if (dy > 0) {
                            // If the parent's offset is negative, say -120, the app bar expands
                            // with animation and refresh is off for this move. A later downward
                            // move that sees an offset of 0 or more turns refresh back on. Upward
                            // moves leave the refresh setting unchanged.
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + dy);

                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the pull itself.
                return false;
            }
        });
    }


    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view.
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only after the superclass has returned the root view, and the bound
        // fields stay null until then.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // Interface 方法


    @Override
    public void onRefresh() {
        // Pull-to-refresh sends request code 70001, not the FIRST_LOAD code used for the first
        // load.
        presenter.requestData(70001);
    }

    /*上一次触摸位置*/
    int lastTouchX = 0;
    int lastTouchY = 0;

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
        return rushBuyRound;
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    /**
     * These parent getters read static accessors of IndexDdqNewFragment, so they return whatever
     * that page currently holds, and every list fragment shares it.
     */
    @Override
    public RelativeLayout getParentFloatButtonLayout() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getParentFloatToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getParentCoordinator() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getParentAppBar() {
        return IndexDdqNewFragment.getAppBarLayout();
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
    public void onItemClick(int position) {

    }


    @Override
    protected void trackPage() {
        super.trackPage();
        // A page view is recorded only when the fragment is showing and the round has a non-null
        // round_show value.
        if (isShowing) {
            if (rushBuyRound.getRound_show() != null) {
                PageStatistics.onPageShow(E_(), "咚咚抢");
            }
        }
    }


    @Override
    public void f() {
        // After the superclass step, unbind sets every bound view field to null, so the view
        // getters return null from then on.
        super.f();
        ButterKnife.unbind(this);
    }


    @Override
    public void s() {
        super.s();
        pageVisible = 1;
    }


    @Override
    public void G_() {
        super.G_();
        pageVisible = 0;
    }

    @Override
    public void b(Bundle savedInstanceState) {

        super.b(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
