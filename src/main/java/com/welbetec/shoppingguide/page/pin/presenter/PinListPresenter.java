package com.welbetec.shoppingguide.page.pin.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.PinGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.pin.PinListView;
import com.welbetec.shoppingguide.page.pin.PinWebActivity;
import com.welbetec.shoppingguide.page.pin.adapter.PinGoodsListAdapter;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import java.util.List;

import d.a.b.a_2;
import d.c.b_2;
import d.g.d_2;

/**
 * The group-buy goods of the page's category (the pin category at the page's tab position), page
 * by page as the list reaches its end: 70004 loads with the loading view, 70001 refreshes; an
 * empty answer shows the empty view, a failure the error view whose reload loads again. A tap
 * opens the goods' group-buy page on the pin web screen. While the page is shown, the screen's
 * float button shows the position of the last visible goods over the total, and its tap scrolls
 * this page's list to the top.
 */
public class PinListPresenter implements PinListContract {

    public static final int FIRST_LOAD = 70004;
    public static final int REFRESH = 70001;
    private static final int PAGE_SIZE = 20;

    private final PinListView view;
    private PinGoodsListAdapter adapter;
    private int page;
    private int total;
    private boolean loading;
    private boolean scrolling;
    private boolean userVisible;

    public PinListPresenter(PinListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        adapter = null;
        page = 0;
        total = 0;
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
    public void setPosition(int position) {
        if (!userVisible) {
            return;
        }
        Activity activity = view.getHostActivity();
        RelativeLayout button = (RelativeLayout) activity.findViewById(R.id.relative_float_btn);
        FloatButton.show(button,
                (LinearLayout) activity.findViewById(R.id.linear_float_btn_num),
                (LinearLayout) activity.findViewById(R.id.linear_float_btn_to_top),
                (TextView) activity.findViewById(R.id.tv_float_btn_num_current),
                (TextView) activity.findViewById(R.id.tv_float_btn_num_total), position, total, scrolling);
        // The screen's pages share one float button: the shown page takes its tap.
        FloatButton.scrollToTopOnClick(button, view.getRecyclerView());
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    private void request(final int pageToLoad) {
        loading = true;
        ApiClient.create(ApiClient.BASE_URL).getPinGoods(RequestParams.forRoute(view.getHostActivity(), "pin/goods",
                        "tab", view.getCategoryId(), "page", pageToLoad, "size", PAGE_SIZE))
                .b(d_2.c())
                .a(a_2.a())
                .a(new b_2<ApiResponse<List<PinGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<PinGoodsBean>> response) {
                        loading = false;
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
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
                        view.getSwipeLayout().setRefreshing(false);
                        if (adapter == null || adapter.getItemCount() == 0) {
                            showError();
                        }
                    }
                });
    }

    private void showGoods(List<PinGoodsBean> goods) {
        if (page == 1) {
            View root = (View) view.getErrorReloadLayout().getParent();
            root.findViewById(R.id.relative_empty_base).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            if (adapter == null) {
                adapter = new PinGoodsListAdapter();
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        openGoods(adapter.getItem(position));
                    }
                });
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
                        setPosition(last);
                        if (last >= adapter.getItemCount() && adapter.getItemCount() < total && !loading) {
                            request(page + 1);
                        }
                    }
                });
            }
            adapter.setData(goods);
        } else {
            adapter.addData(goods);
        }
    }

    private void openGoods(PinGoodsBean goods) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, PinWebActivity.class)
                .putExtra(PinWebContract.EXTRA_URL, goods.getUrl())
                .putExtra(PinWebContract.EXTRA_TITLE, goods.getTitle()));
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
