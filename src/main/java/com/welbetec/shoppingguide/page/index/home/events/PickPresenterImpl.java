/*
 * Loads the pick page's data in two steps: the goods request starts only once the modules have
 * arrived, and both go into one adapter built on the first success. The adapter lists the modules
 * first and the goods after them. The grid's span lookup and the float button both use the module
 * count to tell the two apart. A scroll listener, added together with the adapter, keeps a
 * scrolling flag and updates the float button after every scroll and every state change.
 */
package com.welbetec.shoppingguide.page.index.home.events;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.home.RecyclerListHost;
import com.welbetec.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the pick page's modules, then its goods, and shows them: the modules across the grid,
 * the goods two a row. A failure only ends the pull refresh, which loads again. The home page's
 * float button shows the goods up to the last visible one over their number.
 */
public class PickPresenterImpl implements PickPresenter {

    private final RecyclerListHost host;
    /**
     * Null until the first successful load; later loads reuse it and only replace its data.
     */
    private RecHomePickAdapter adapter;
    /**
     * True while the list is dragged or settling, false once it is idle; passed to the float
     * button on every update.
     */
    private boolean scrolling;

    public PickPresenterImpl(RecyclerListHost host) {
        this.host = host;
    }

    @Override
    public void requestData() {
        final ApiClient api = ApiClient.create(ApiClient.BASE_URL);
        // Shared by both requests' failures and by the success path; the null check skips it when
        // the host has no swipe layout.
        final Action1<Throwable> endRefresh = throwable -> {
            if (host.getSwipeLayout() != null) {
                host.getSwipeLayout().setRefreshing(false);
            }
        };
        // Nested subscribe: a failure of the modules request ends the refresh without ever asking
        // for the goods.
        api.getHomeModules(RequestParams.forRoute(host.getHostActivity(), "home/modules"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modules -> api.getHomePickGoods(RequestParams.forRoute(host.getHostActivity(), "home/pick"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(goods -> {
                            // With no swipe layout the result is dropped and no adapter is made.
                            if (host.getSwipeLayout() != null) {
                                endRefresh.call(null);
                                if (adapter == null) {
                                    initList();
                                }
                                adapter.setData(modules.getData(), goods.getData());
                            }
                        }, endRefresh), endRefresh);
    }

    @Override
    public void setVisibleItemPosition(int position) {
        int modules = adapter == null ? 0 : adapter.getModuleCount();
        // The button counts goods only. Example: 3 modules, 20 goods and last visible position 4
        // give current 2 of 20; any position past the goods shows 20 of 20.
        int goods = adapter == null ? 0 : adapter.getItemCount() - modules;
        FloatButton.show(host.getFloatLayout(), host.getFloatNumLayout(), host.getFloatToTopLayout(), host.getCurrentNumView(),
                host.getTotalNumView(), Math.min(position + 1 - modules, goods), goods, scrolling);
        FloatButton.scrollToTopOnClick(host.getFloatLayout(), host.getRecyclerView());
    }

    private void initList() {
        adapter = new RecHomePickAdapter(host.getHostActivity());
        final GridLayoutManager grid = host.getGridLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Module positions span the whole grid; every goods position takes one span.
                return position < adapter.getModuleCount() ? grid.getSpanCount() : 1;
            }
        });
        host.getRecyclerView().setAdapter(adapter);
        host.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Calls onScrolled too, so the button also changes when scrolling stops without
                // further movement.
                scrolling = state != RecyclerView.SCROLL_STATE_IDLE;
                onScrolled(recyclerView, 0, 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setVisibleItemPosition(grid.o());
            }
        });
    }
}
