/*
 * Loads and shows the goods of one ddq round in a list page. requestData chooses between a first
 * load and a refresh and calls load. request fetches the round's goods off the main thread and
 * hands them back through ended and show. fill passes them with the round's started flag to the
 * adapter, and showPosition updates the parent page's float button. The round comes from the view,
 * so each page fetches only its own round.
 */
package com.welbetec.shoppingguide.page.index.ddq.presenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.welbetec.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welbetec.shoppingguide.ui.presenter.ListLoader;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The goods of the page's round with the round's started or coming state: 70004 loads with the
 * loading view, 70001 refreshes; an empty round shows the empty view, a failure the error view
 * whose reload loads again. The float button of the parent page shows the position of the last
 * visible goods over the total, and a tap on it scrolls the shown list to its top.
 */
public class IndexDdqNewListPresenterImpl extends ListLoader<DdqNewListBean, DdqGoodsListAdapter> implements DdqListPresenter {

    /**
     * Only this value makes requestData ask for a first load; 70001 and any other value load as a
     * refresh.
     */
    public static final int FIRST_LOAD = 70004;

    private final IndexDdqNewListView view;
    /**
     * Written from each answer and read by fill; it stays false until the first answer comes.
     */
    private boolean started;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        super(false);
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        RelativeLayout button = view.getParentFloatButtonLayout();
        // Without a parent float button nothing is shown and no tap is set.
        if (button == null) {
            return;
        }
        FloatButton.show(button, view.getParentFloatNumLayout(), view.getParentFloatToTopLayout(),
                (TextView) button.findViewById(R.id.tv_float_btn_num_current),
                (TextView) button.findViewById(R.id.tv_float_btn_num_total), position, total, scrolling);
        // The tap is set again on every position update, and it always points at this page's list.
        FloatButton.scrollToTopOnClick(button, view.getRecyclerView());
    }

    @Override
    public void updateFloatButton(int position) {
        setCurrentPosition(position);
    }

    @Override
    public void prepareList() {
        reset();
    }

    @Override
    public void initData() {
        prepareList();
    }

    @Override
    public void requestData(int type) {
        // For example, 70004 gives load(true) and 70001 gives load(false).
        load(type == FIRST_LOAD);
    }

    @Override
    public void loadData(int type) {
        requestData(type);
    }

    @Override
    protected Views views() {
        return new Views(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getReloadButton(),
                view.getEmptyView(), view.getSwipeLayout(), view.getRecyclerView());
    }

    /** The answer is the round's goods with its started state; the total is their number. */
    @Override
    protected void request(int page) {
        // The page number is not sent; the whole round comes in one answer.
        ApiClient.create(ApiClient.BASE_URL).getDdqGoods(RequestParams.forRoute(view.getHostActivity(), "ddq/goods",
                        "round", view.getRoundBean().getRound()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null from ended drops the answer without touching any view.
                    Views views = ended();
                    if (views != null) {
                        List<DdqNewListBean> goods = response.getData().getList();
                        // Set before show is called, so the flag that fill passes on belongs to
                        // this answer.
                        started = response.getData().getIs_started() == 1;
                        // Passes page 1 and the goods' count as the total, for example 12 for a
                        // round of 12 goods.
                        show(views, 1, goods.size(), goods);
                    }
                }, throwable -> failed());
    }

    @Override
    protected DdqGoodsListAdapter newAdapter() {
        return new DdqGoodsListAdapter();
    }

    @Override
    protected void fill(List<DdqNewListBean> goods) {
        // The flag from the latest answer goes with the goods, so all rows show that round's
        // state.
        adapter.setData(goods, started);
    }

    @Override
    protected void showPosition(int position) {
        setCurrentPosition(position);
    }
}
