package com.welbetec.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.welbetec.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import java.util.List;

import d.a.b.a_2;
import d.c.b_2;
import d.g.d_2;

/**
 * The goods of the page's round with the round's started or coming state: 70004 loads with the
 * loading view, 70001 refreshes; an empty round shows the empty view, a failure the error view
 * whose reload loads again. The float button of the parent page (the views that the list calls
 * its parent's empty, error and loading views) shows the position of the last visible goods over
 * the total, and a tap on it scrolls the shown list to its top.
 */
public class IndexDdqNewListPresenterImpl implements DdqListPresenter {

    private static final int FIRST_LOAD = 70004;

    private final IndexDdqNewListView view;
    private DdqGoodsListAdapter adapter;
    private int total;
    private boolean scrolling;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        RelativeLayout button = view.getParentEmptyView();
        if (button == null) {
            return;
        }
        FloatButton.show(button, view.getParentErrorLayout(), view.getParentLoadingLayout(),
                (TextView) button.findViewById(R.id.tv_float_btn_num_current),
                (TextView) button.findViewById(R.id.tv_float_btn_num_total), position, total, scrolling);
        FloatButton.scrollToTopOnClick(button, view.getRecyclerView());
    }

    @Override
    public void updateFloatButton(int position) {
        setCurrentPosition(position);
    }

    @Override
    public void prepareList() {
        adapter = null;
        total = 0;
    }

    @Override
    public void initData() {
        prepareList();
    }

    @Override
    public void requestData(int type) {
        if (type == FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getDdqGoods(RequestParams.forRoute(view.getHostActivity(), "ddq/goods",
                        "round", view.getRoundBean().getRound()))
                .b(d_2.c())
                .a(a_2.a())
                .a(new b_2<ApiResponse<DdqNewDataBean>>() {
                    @Override
                    public void call(ApiResponse<DdqNewDataBean> response) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showGoods(response.getData());
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        if (adapter == null || adapter.getItemCount() == 0) {
                            showError();
                        }
                    }
                });
    }

    @Override
    public void loadData(int type) {
        requestData(type);
    }

    private void showGoods(DdqNewDataBean data) {
        List<DdqNewListBean> goods = data.getList();
        total = goods.size();
        view.getEmptyView().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            adapter = new DdqGoodsListAdapter();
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
        adapter.setData(goods, data.getIs_started() == 1);
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(FIRST_LOAD);
            }
        });
    }
}
