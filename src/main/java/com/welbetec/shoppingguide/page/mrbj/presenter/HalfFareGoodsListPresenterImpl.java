/*
 * Adapts the half-fare page view to the ListLoader base class. The view's widgets go in through
 * views(), the request and the adapter come from the hooks below, and ListLoader calls back with
 * the position of the last visible goods. ListLoader keeps the loaded state and the total and
 * scrolling values that the float button shows, so prepare and loadData only forward to reset and
 * load.
 */
package com.welbetec.shoppingguide.page.mrbj.presenter;

import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.mrbj.HalfFareGoodsListView;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.presenter.ListLoader;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The goods of the page's round: 0x11174 loads with the loading view, 0x11171 refreshes; an empty
 * answer shows the empty view, a failure with no goods shown the error view whose reload loads
 * again. The screen's float button, shared by its pages, shows the position of the last visible
 * goods over the total and scrolls the page that last set it to its top.
 */
public class HalfFareGoodsListPresenterImpl extends ListLoader<NormGoodsBean, GoodsListAdapter> implements HalfFareGoodsListPresenter {

    public static final int FIRST_LOAD = 0x11174;

    private final HalfFareGoodsListView view;

    public HalfFareGoodsListPresenterImpl(HalfFareGoodsListView view) {
        // Passes false where the paged lists in this document pass true; request never sends a
        // page number.
        super(false);
        this.view = view;
    }

    @Override
    public void prepare() {
        reset();
    }

    @Override
    public void loadData(int type) {
        // Any type but FIRST_LOAD, including the refresh value, loads without the loading view.
        load(type == FIRST_LOAD);
    }

    @Override
    public void setCurrentPosition(int position) {
        FloatButton.show(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getFloatToTopLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), position, total, scrolling);
        // Rebinds the shared button's tap on every position update, so it scrolls whichever page
        // reported last.
        FloatButton.scrollToTopOnClick(view.getFloatButtonLayout(), view.getRecyclerView());
    }

    @Override
    protected Views views() {
        return new Views(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getReloadButton(),
                view.getEmptyBaseLayout(), view.getSwipeToLoadLayout(), view.getRecyclerView());
    }

    @Override
    protected void request(int page) {
        // Asks only for this page's round and always answers as page 1, with the server's total
        // and goods.
        ApiClient.create(ApiClient.BASE_URL).getHalfFareGoods(RequestParams.forRoute(view.getHostActivity(), "half-fare/goods",
                        "round", view.getRushBuyRound().getRound()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> answered(1, response.getTotal(), response.getData()), throwable -> failed());
    }

    @Override
    protected GoodsListAdapter newAdapter() {
        return new GoodsListAdapter();
    }

    @Override
    protected void showPosition(int position) {
        setCurrentPosition(position);
    }
}
