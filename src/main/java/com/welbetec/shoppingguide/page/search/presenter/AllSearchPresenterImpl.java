/*
 * Runs the result list under the search bar. search or loadData sets keyword and calls request(1).
 * Each request captures the word and drops its answer if keyword has changed since. A first page
 * resets the list through showGoods and later pages are appended. The scroll listener, installed
 * with the adapter, asks for page + 1 while fewer than total goods are shown and no request is in
 * flight. page, total and loading are the state shared by the request callbacks and that listener,
 * and all of them are touched on the main thread.
 */
package com.welbetec.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.data.local.LocalRecord;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.search.AllSearchView;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.util.common.CoreUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search bar above the results and the results, which the host screen holds: the goods
 * whose titles hold the word, page by page as the list reaches its end. The first page shows the
 * loading view, an empty answer the empty view, a failure the error view whose reload loads again.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    /**
     * Number of goods asked for in each request. With a total of 45, pages 1, 2 and 3 bring 20, 20
     * and 5.
     */
    private static final int PAGE_SIZE = 20;

    private final AllSearchView view;
    private GoodsListAdapter adapter;
    /**
     * request always compares the word it captured against this field, so changing it is what
     * makes older answers stale.
     */
    private String keyword = "";
    /**
     * Number of the last page whose answer was shown; the scroll listener asks for the page after
     * it.
     */
    private int page;
    /**
     * Count of all matching goods reported by the latest answer; loading more stops once the list
     * holds this many.
     */
    private int total;
    /**
     * True from sending a request until its answer or failure arrives for the current word, so
     * scrolling does not send the same page twice.
     */
    private boolean loading;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The button routes the trimmed box text through the view's searchKeyword, the same path
        // every other search takes.
        view.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getSearchEditText().getText().toString().trim());
            }
        });
        String inBox = view.getSearchEditText().getText().toString().trim();
        // Loads only when no list exists yet and the box holds a word. A repeated call therefore
        // does not reset goods already shown, and an empty box sends no request.
        if (adapter == null && !inBox.isEmpty()) {
            keyword = inBox;
            request(1);
        }
    }

    @Override
    public void search(Goods_Search_Hot_New search) {
        // The new keyword is set before the request, which makes any answer still pending for the
        // old word stale.
        keyword = search.getName();
        CoreUtil.hideInputMethod(view.getSearchEditText(), 0);
        LocalRecord.addSearchHistory(keyword);
        request(1);
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New search) {
        view.searchKeyword(search.getName());
    }

    private void request(final int pageToLoad) {
        final Activity activity = view.getHostActivity();
        // Copied so each callback can tell whether its answer belongs to the word now being
        // searched.
        final String word = keyword;
        final View loadingView = activity.findViewById(R.id.linear_loading);
        final View error = activity.findViewById(R.id.linear_error_reload);
        // Only a first page shows the loading view and clears the error view; later pages load
        // behind the list.
        if (pageToLoad == 1) {
            loadingView.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
        }
        loading = true;
        ApiClient.create(ApiClient.BASE_URL).searchGoods(RequestParams.forRoute(activity, "search/goods",
                        "kw", word, "page", pageToLoad, "size", PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // An answer for a word searched before the current one is dropped.
                        if (!word.equals(keyword)) {
                            return;
                        }
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        // page and total change only on success. After a failed later page, the
                        // next scroll asks for that same page again.
                        page = pageToLoad;
                        total = response.getTotal();
                        showGoods(activity, response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!word.equals(keyword)) {
                            return;
                        }
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        // A failed first page shows the error view, whose reload starts again from
                        // page 1. A failed later page only clears loading.
                        if (pageToLoad == 1) {
                            error.setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    request(1);
                                }
                            });
                        }
                    }
                });
    }

    private void showGoods(Activity activity, List<NormGoodsBean> goods) {
        // A later page is appended, and the empty view and the list setup stay as the first page
        // left them.
        if (page > 1) {
            adapter.addData(goods);
            return;
        }
        // The empty view shows exactly when a first page holds no goods.
        activity.findViewById(R.id.relative_empty_base).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        // The list, its layout manager and the scroll listener are made once, at the first answer,
        // and kept for every later search.
        if (adapter == null) {
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_search_result);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            list.setLayoutManager(layoutManager);
            adapter = new GoodsListAdapter();
            list.setAdapter(adapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Suppose 20 goods are shown and row 19 is the last visible one. Then last is
                    // 20, which reaches the item count, so with a total of 45 and no request
                    // pending, page 2 is asked for.
                    int last = layoutManager.findLastVisibleItemPosition() + 1;
                    if (last >= adapter.getItemCount() && adapter.getItemCount() < total && !loading) {
                        request(page + 1);
                    }
                }
            });
        }
        // A first page replaces all goods, so a new word's results never mix with those of the
        // previous word.
        adapter.setData(goods);
    }
}
