/*
 * Pages through one home category's goods. loadGoodsList and a new order both call load. request
 * fetches a page with the category, the current order, the page number and a page size, and
 * answered hands back the page, the total and the goods. One grid adapter serves every list, and
 * showPosition updates the home page's float button.
 */
package com.welbetec.shoppingguide.page.index.home.events;

import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.home.GoodsListHost;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.presenter.ListLoader;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The goods of the page's category in the order that its order-by bar
 * marks, page by page as the list reaches its end: 70002 loads with the loading view, as does a
 * new order; 70001 refreshes. A failure with no goods shown shows the error view, whose retry
 * loads again. The home page's float button shows the last visible goods over the total.
 */
public class CategoryPresenterImpl extends ListLoader<NormGoodsBean, GoodsListAdapter> implements CategoryPresenter {

    public static final int FIRST_LOAD = 70002;
    /**
     * Sent as size on every request.
     */
    private static final int PAGE_SIZE = 20;

    private final GoodsListHost host;
    private final GoodsListAdapter grid = new GoodsListAdapter(R.layout.item_goods_grid);

    public CategoryPresenterImpl(GoodsListHost host) {
        super(true);
        this.host = host;
    }

    @Override
    public void initListView() {
        install(host.getRecyclerView());
    }

    @Override
    public void initOrderByView() {
        // Any item of the bar, whatever its position, reloads as a first load; the order itself is
        // read when the request is made.
        host.getOrderByView().setOnItemClickListener(position -> loadGoodsList(FIRST_LOAD));
    }

    @Override
    public void loadGoodsList(int type) {
        // 70002 gives load(true); 70001 and any other value give load(false).
        load(type == FIRST_LOAD);
    }

    @Override
    public void setVisibleItemPosition(int position) {
        FloatButton.show(host.getFloatLayout(), host.getFloatNumLayout(), host.getFloatToTopLayout(), host.getCurrentNumView(),
                host.getTotalNumView(), position, total, scrolling);
        // The tap is set again on every update.
        FloatButton.scrollToTopOnClick(host.getFloatLayout(), host.getRecyclerView());
    }

    /** The host's loading and error views; no empty view. */
    @Override
    protected Views views() {
        return new Views(host.getLoadingLayout(), host.getErrorReloadLayout(), host.getRetryButton(), null,
                host.getSwipeLayout(), host.getRecyclerView());
    }

    @Override
    protected void request(final int page) {
        // The order is read from the bar at request time, so after a new item is marked the next
        // request carries the new sort. The page is final so the lambda can pass it back with the
        // answer's total and goods.
        ApiClient.create(ApiClient.BASE_URL).getHomeCategoryGoods(RequestParams.forRoute(host.getHostActivity(), "home/goods",
                        "cid", host.getCategoryId(), "sort", host.getOrderByView().getOrder(), "page", page, "size", PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> answered(page, response.getTotal(), response.getData()), throwable -> failed());
    }

    /** The one adapter, which a new list view takes with its goods. */
    @Override
    protected GoodsListAdapter newAdapter() {
        return grid;
    }

    /** A first page, as after a new order, shows from the top. */
    @Override
    protected void fill(List<NormGoodsBean> goods) {
        super.fill(goods);
        // Scrolls only after the base fill, so the top row shown is the first of the new goods.
        host.getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected void showPosition(int position) {
        setVisibleItemPosition(position);
    }
}
