package com.welbetec.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.mrbj.HalfFareGoodsListView;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import java.util.List;

import d.a.b.a_2;
import d.c.b_2;
import d.g.d_2;

/**
 * The goods of the page's round: 0x11174 loads with the loading view, 0x11171 refreshes; an empty
 * answer shows the empty view, a failure with no goods shown the error view whose reload loads
 * again. The screen's float button, shared by its pages, shows the position of the last visible
 * goods over the total and scrolls the page that last set it to its top.
 */
public class HalfFareGoodsListPresenterImpl implements HalfFareGoodsListPresenter {

    public static final int FIRST_LOAD = 0x11174;

    private final HalfFareGoodsListView view;
    private GoodsListAdapter adapter;
    private int total;
    private boolean scrolling;

    public HalfFareGoodsListPresenterImpl(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        adapter = null;
        total = 0;
    }

    @Override
    public void loadData(int type) {
        if (type == FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getHalfFareGoods(RequestParams.forRoute(view.getHostActivity(), "half-fare/goods",
                        "round", view.getRushBuyRound().getRound()))
                .b(d_2.c())
                .a(a_2.a())
                .a(new b_2<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        total = response.getTotal();
                        showGoods(response.getData());
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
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

    @Override
    public void setCurrentPosition(int position) {
        FloatButton.show(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getFloatToTopLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), position, total, scrolling);
        FloatButton.scrollToTopOnClick(view.getFloatButtonLayout(), view.getRecyclerView());
    }

    private void showGoods(List<NormGoodsBean> goods) {
        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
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
                    setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
                }
            });
        }
        adapter.setData(goods);
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(FIRST_LOAD);
            }
        });
    }
}
