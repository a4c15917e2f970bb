package com.welbetec.shoppingguide.page.index.home.events;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.home.GoodsListHost;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import d.a.b.a_2;
import d.g.d_2;

/**
 * The goods of the page's category (its id is the page title) in the order that its order-by bar
 * marks, page by page as the list reaches its end: 70002 loads with the loading view, as does a
 * new order; 70001 refreshes. A failure with no goods shown shows the error view, whose retry
 * loads again. The home page's float button shows the last visible goods over the total.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    public static final int FIRST_LOAD = 70002;
    private static final int PAGE_SIZE = 20;

    private final GoodsListHost host;
    private final GoodsListAdapter adapter = new GoodsListAdapter(R.layout.item_goods_grid);
    private int page;
    private int total;
    private boolean loading;
    private boolean scrolling;

    public CategoryPresenterImpl(GoodsListHost host) {
        this.host = host;
    }

    @Override
    public void initListView() {
        host.getRecyclerView().setAdapter(adapter);
        host.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                scrolling = state != RecyclerView.SCROLL_STATE_IDLE;
                onScrolled(recyclerView, 0, 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = host.getGridLayoutManager().o() + 1;
                setVisibleItemPosition(last);
                if (last >= adapter.getItemCount() && adapter.getItemCount() < total && !loading) {
                    request(page + 1);
                }
            }
        });
    }

    @Override
    public void initOrderByView() {
        host.getOrderByView().setOnItemClickListener(position -> loadGoodsList(FIRST_LOAD));
    }

    @Override
    public void loadGoodsList(int type) {
        if (type == FIRST_LOAD) {
            host.getBottomLayout().setVisibility(View.VISIBLE);
        }
        host.getHeaderLayout().setVisibility(View.GONE);
        request(1);
    }

    @Override
    public void setVisibleItemPosition(int position) {
        FloatButton.show(host.getFloatLayout(), host.getTopLayout(), host.getFooterLayout(), host.getTitleView(),
                host.getSubtitleView(), position, total, scrolling);
        FloatButton.scrollToTopOnClick(host.getFloatLayout(), host.getRecyclerView());
    }

    private void request(final int pageToLoad) {
        loading = true;
        ApiClient.create(ApiClient.BASE_URL).getHomeCategoryGoods(RequestParams.forRoute(host.getHostActivity(), "home/goods",
                        "cid", host.getPageTitle(), "sort", host.getOrderByView().getOrder(), "page", pageToLoad, "size", PAGE_SIZE))
                .b(d_2.c()).a(a_2.a()).a(response -> {
                    if (ended()) {
                        return;
                    }
                    page = pageToLoad;
                    total = response.getTotal();
                    if (page == 1) {
                        adapter.setData(response.getData());
                        host.getRecyclerView().scrollToPosition(0);
                    } else {
                        adapter.addData(response.getData());
                    }
                }, throwable -> {
                    if (!ended() && adapter.getItemCount() == 0) {
                        host.getHeaderLayout().setVisibility(View.VISIBLE);
                        host.getRetryButton().setOnClickListener(v -> loadGoodsList(FIRST_LOAD));
                    }
                });
    }

    /** Ends the loading, its view and the pull refresh; true when the page's view is gone. */
    private boolean ended() {
        loading = false;
        if (host.getBottomLayout() == null) {
            return true;
        }
        host.getBottomLayout().setVisibility(View.GONE);
        host.getSwipeLayout().setRefreshing(false);
        return false;
    }
}
