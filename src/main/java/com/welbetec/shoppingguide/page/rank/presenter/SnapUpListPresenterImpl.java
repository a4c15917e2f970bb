/*
 * Adapts the rank list page to the ListLoader base class, which keeps the goods, the page count,
 * the total and the scrolling state. The hooks here supply the widgets, the page request and the
 * adapter, and ListLoader reports the last visible position through showPosition. Unlike the pin
 * list, the float button comes from this page's view and is driven without a visibility check.
 */
package com.welbetec.shoppingguide.page.rank.presenter;

import android.support.v7.widget.RecyclerView;

import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.rank.SnapUpListView;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.presenter.ListLoader;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ranked goods of the page's category, page by page as the list reaches its end: 70004 loads
 * with the loading view, 70001 refreshes; an empty answer shows the empty view, a failure the
 * error view whose reload loads again. The float button shows the position of the last visible
 * goods over the total.
 */
public class SnapUpListPresenterImpl extends ListLoader<NormGoodsBean, GoodsListAdapter> implements SnapUpListPresenter {

    public static final int FIRST_LOAD = 70004;
    public static final int REFRESH = 70001;
    private static final int PAGE_SIZE = 20;

    private final SnapUpListView view;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        super(true);
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        // Only FIRST_LOAD turns the loading view on; REFRESH passes false like any other value.
        load(type == FIRST_LOAD);
    }

    @Override
    public void clearData() {
        reset();
    }

    @Override
    public void setCurrentPosition(int position) {
        FloatButton.show(view.getFloatBtn(), view.getFloatBtnNumLayout(), view.getToTopLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), position, total, scrolling);
    }

    @Override
    protected Views views() {
        return new Views(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getEmptyLayout(), view.getSwipeToLoadLayout(), view.getRecyclerView());
    }

    @Override
    protected void request(final int page) {
        // Each request sends the category's cid with the page number and a fixed size of 20, and
        // answers under the page it asked for.
        ApiClient.create(ApiClient.BASE_URL).getRankGoods(RequestParams.forRoute(view.getPageActivity(), "rank/goods",
                        "cid", view.getCid(), "page", page, "size", PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> answered(page, response.getTotal(), response.getData()), throwable -> failed());
    }

    @Override
    protected GoodsListAdapter newAdapter() {
        return new GoodsListAdapter();
    }

    @Override
    protected void install(RecyclerView list) {
        // The tap to the top is bound once, when ListLoader installs the list, rather than on each
        // position update.
        super.install(list);
        FloatButton.scrollToTopOnClick(view.getFloatBtn(), list);
    }

    @Override
    protected void showPosition(int position) {
        setCurrentPosition(position);
    }
}
