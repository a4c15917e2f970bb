/*
 * Adapts the pin list page to the ListLoader base class, which keeps the goods, the page count,
 * the total and the scrolling state. views() supplies the widgets, request fetches one page, and
 * newAdapter builds the list with its tap handler. ListLoader reports the last visible position
 * back through showPosition. initData and loadData only forward to reset and load. The page finds
 * the float button in its host activity, and userVisible decides whether this page may drive it.
 */
package com.welbetec.shoppingguide.page.pin.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.PinGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.pin.PinListView;
import com.welbetec.shoppingguide.page.pin.PinWebActivity;
import com.welbetec.shoppingguide.page.pin.adapter.PinGoodsListAdapter;
import com.welbetec.shoppingguide.ui.presenter.ListLoader;
import com.welbetec.shoppingguide.ui.widget.FloatButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The group-buy goods of the page's category (the pin category at the page's tab position), page
 * by page as the list reaches its end: 70004 loads with the loading view, 70001 refreshes; an
 * empty answer shows the empty view, a failure the error view whose reload loads again. A tap
 * opens the goods' group-buy page on the pin web screen. While the page is shown, the screen's
 * float button shows the position of the last visible goods over the total, and its tap scrolls
 * this page's list to the top.
 */
public class PinListPresenter extends ListLoader<PinGoodsBean, PinGoodsListAdapter> implements PinListContract {

    public static final int FIRST_LOAD = 70004;
    public static final int REFRESH = 70001;
    /**
     * Goods asked for per request; the page numbers come from ListLoader.
     */
    private static final int PAGE_SIZE = 20;

    private final PinListView view;
    /**
     * False until setUserVisible says otherwise, so a new page leaves the float button alone.
     */
    private boolean userVisible;

    public PinListPresenter(PinListView view) {
        super(true);
        this.view = view;
    }

    @Override
    public void initData() {
        reset();
    }

    @Override
    public void loadData(int type) {
        // Only FIRST_LOAD turns the loading view on; REFRESH, or any other value, passes false.
        load(type == FIRST_LOAD);
    }

    @Override
    public void setPosition(int position) {
        // A hidden page returns before touching the button, so it cannot overwrite the numbers or
        // take the tap of the page on screen.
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

    /** The page binds no empty view: it is the one beside the error view. */
    @Override
    protected Views views() {
        // With no error view the empty view is null as well, because it is looked up beside the
        // error view in the same parent.
        View error = view.getErrorReloadLayout();
        return new Views(view.getLoadingLayout(), error, view.getReloadButton(),
                error == null ? null : ((View) error.getParent()).findViewById(R.id.relative_empty_base),
                view.getSwipeLayout(), view.getRecyclerView());
    }

    @Override
    protected void request(final int page) {
        // Sends view.getCategoryId() with the page number and size. The answer carries back the
        // page it was asked for, together with the server's total.
        ApiClient.create(ApiClient.BASE_URL).getPinGoods(RequestParams.forRoute(view.getHostActivity(), "pin/goods",
                        "tab", view.getCategoryId(), "page", page, "size", PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> answered(page, response.getTotal(), response.getData()), throwable -> failed());
    }

    @Override
    protected PinGoodsListAdapter newAdapter() {
        PinGoodsListAdapter goodsAdapter = new PinGoodsListAdapter();
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the goods from the loader's adapter when the tap happens, at the tapped
                // position.
                openGoods(adapter.getItem(position));
            }
        });
        return goodsAdapter;
    }

    @Override
    protected void showPosition(int position) {
        setPosition(position);
    }

    private void openGoods(PinGoodsBean goods) {
        Activity activity = view.getHostActivity();
        // The address and title travel under the PinWebContract keys, which PinWebPresenter reads
        // back.
        activity.startActivity(new Intent(activity, PinWebActivity.class)
                .putExtra(PinWebContract.EXTRA_URL, goods.getUrl())
                .putExtra(PinWebContract.EXTRA_TITLE, goods.getTitle()));
    }
}
