package com.welbetec.shoppingguide.page.rank.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.rank.SnapUpListView;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import java.util.List;

import d.a.b.a_2;
import d.c.b_2;
import d.g.d_2;

/**
 * The ranked goods of the page's category, page by page as the list reaches its end: 70004 loads
 * with the loading view, 70001 refreshes; an empty answer shows the empty view, a failure the
 * error view whose reload loads again. The float button shows the position of the last visible
 * goods over the total.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    public static final int FIRST_LOAD = 70004;
    public static final int REFRESH = 70001;
    private static final int PAGE_SIZE = 20;

    private final SnapUpListView view;
    private GoodsListAdapter adapter;
    private int page;
    private int total;
    private boolean loading;
    private boolean scrolling;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        if (type == FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        request(1);
    }

    @Override
    public void clearData() {
        adapter = null;
        page = 0;
        total = 0;
    }

    @Override
    public void loadPage(int position) {
        FloatButton.show(view.getFloatBtn(), view.getFloatBtnNumLayout(), view.getToTopLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), position, total, scrolling);
    }

    private void request(final int pageToLoad) {
        loading = true;
        ApiClient.create(ApiClient.BASE_URL).getRankGoods(RequestParams.forRoute(view.getPageActivity(), "rank/goods",
                        "cid", view.getCid(), "page", pageToLoad, "size", PAGE_SIZE))
                .b(d_2.c())
                .a(a_2.a())
                .a(new b_2<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        loading = false;
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        page = pageToLoad;
                        total = response.getTotal();
                        showGoods(response.getData());
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (adapter == null || adapter.getItemCount() == 0) {
                            showError();
                        }
                    }
                });
    }

    private void showGoods(List<NormGoodsBean> goods) {
        if (page == 1) {
            view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            if (adapter == null) {
                adapter = new GoodsListAdapter();
                view.getRecyclerView().setAdapter(adapter);
                view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                        scrolling = state != RecyclerView.SCROLL_STATE_IDLE;
                        onScrolled(recyclerView, 0, 0);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        int last = view.getLayoutManager().findLastVisibleItemPosition() + 1;
                        loadPage(last);
                        if (last >= adapter.getItemCount() && adapter.getItemCount() < total && !loading) {
                            request(page + 1);
                        }
                    }
                });
                FloatButton.scrollToTopOnClick(view.getFloatBtn(), view.getRecyclerView());
            }
            adapter.setData(goods);
        } else {
            adapter.addData(goods);
        }
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(FIRST_LOAD);
            }
        });
    }
}
