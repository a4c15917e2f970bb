/*
 * Keeps a goods list in step with the answers to its page requests. load asks for page 1; the
 * subclass's request answers through answered or failed, and show records the page and total. The
 * scroll listener uses those to ask for page + 1. The loading flag is set in ask and cleared in
 * ended, on an answer or a failure, so only one page request is out at a time. adapter, page and
 * total are the shared state.
 */
package com.welbetec.shoppingguide.ui.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.ui.adapter.ItemListAdapter;

import java.util.List;

/**
 * What the goods-list presenters share: {@link #load} shows the loading view on a first load (a
 * refresh has the pull refresh), hides the error view and asks for the first page. An answer
 * hides the loading view and ends the pull refresh, nothing more once the page has let its views
 * go; the first page shows the empty view when it has no goods, puts a new adapter in the list if
 * there is none and fills it, a later page adds to it. A failure with no goods shown shows the
 * error view, whose reload loads again. As the list scrolls, the position of the last visible
 * goods goes to {@link #showPosition}, and a paged list scrolled to its end asks for the next page.
 */
public abstract class ListLoader<T, A extends ItemListAdapter<T, ?>> {

    /** A page's views as it holds them at the time of asking: all null once it has let them go. */
    protected static class Views {
        final View loading;
        final View error;
        final View reload;
        final View empty;
        final SwipeToLoadLayout swipe;
        final RecyclerView list;

        /** The empty view may be null where the page has none. */
        public Views(View loading, View error, View reload, View empty, SwipeToLoadLayout swipe, RecyclerView list) {
            this.loading = loading;
            this.error = error;
            this.reload = reload;
            this.empty = empty;
            this.swipe = swipe;
            this.list = list;
        }
    }

    /**
     * When false, the scroll listener never asks for a next page, so only page 1 is loaded.
     */
    private final boolean paged;
    protected A adapter;
    /**
     * The count the last answer reported; the scroll listener stops asking once the adapter holds
     * this many.
     */
    protected int total;
    /**
     * True while the list is dragged or settling; set by the scroll listener for subclasses to
     * read.
     */
    protected boolean scrolling;
    /**
     * The last page answered; 0 before any answer and after reset.
     */
    private int page;
    /**
     * True from ask until ended, so scroll events while a page is out ask for nothing more.
     */
    private boolean loading;

    protected ListLoader(boolean paged) {
        this.paged = paged;
    }

    protected abstract Views views();

    /** Asks for a page, handing the answer to {@link #answered} and a failure to {@link #failed}. */
    protected abstract void request(int page);

    protected abstract A newAdapter();

    protected abstract void showPosition(int position);

    protected void load(boolean first) {
        Views views = views();
        if (first) {
            views.loading.setVisibility(View.VISIBLE);
        }
        views.error.setVisibility(View.GONE);
        // Always asks for page 1, so a refresh or reload starts over and the first-page path in
        // show replaces the goods.
        ask(1);
    }

    /** Forgets the goods: the next answer puts a new adapter in the list. */
    protected void reset() {
        // The list keeps its old adapter on screen until the next first page installs a new one.
        adapter = null;
        page = 0;
        total = 0;
    }

    private void ask(int pageToLoad) {
        // Set before request, so even an answer delivered inside request is cleared by ended.
        loading = true;
        request(pageToLoad);
    }

    protected void answered(int pageLoaded, int totalCount, List<T> goods) {
        // ended runs first, so loading is cleared even when the page's views are gone and nothing
        // is shown.
        Views views = ended();
        if (views != null) {
            show(views, pageLoaded, totalCount, goods);
        }
    }

    /** Shows a page of goods, the page's views being there. */
    protected void show(Views views, int pageLoaded, int totalCount, List<T> goods) {
        // Stored before the branch, so the scroll listener sees the new page and total for first
        // and later pages alike.
        page = pageLoaded;
        total = totalCount;
        // A later page only appends; e.g. answers for pages 1, 2 and 3 set, add, add. The empty
        // view and the adapter install belong to page 1 alone.
        if (page > 1) {
            adapter.addData(goods);
            return;
        }
        if (views.empty != null) {
            // Only the first page decides emptiness; e.g. page 1 with no goods shows the view,
            // page 1 with 20 goods hides it.
            views.empty.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // An adapter from an earlier load is reused, so a refresh replaces its goods through fill
        // and adds no second scroll listener.
        if (adapter == null) {
            install(views.list);
        }
        fill(goods);
    }

    /** Fills the adapter with the first page. */
    protected void fill(List<T> goods) {
        adapter.setData(goods);
    }

    protected void failed() {
        Views views = ended();
        // The error view shows only when no goods are on screen; a failed next page or refresh
        // over shown goods just ends the loading, and scrolling to the end again asks again.
        if (views != null && (adapter == null || adapter.getItemCount() == 0)) {
            views.error.setVisibility(View.VISIBLE);
            // Replaces any earlier listener; a click loads as a first load, with the loading view.
            views.reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(true);
                }
            });
        }
    }

    /** Ends the loading, its view and the pull refresh; null when the page has let its views go. */
    protected Views ended() {
        // Cleared before the view test, so a late answer to a page with no views still allows the
        // next ask.
        loading = false;
        Views views = views();
        // The loading view stands for all the views, since a page that lets them go sets every one
        // to null.
        if (views.loading == null) {
            return null;
        }
        views.loading.setVisibility(View.GONE);
        views.swipe.setRefreshing(false);
        return views;
    }

    /** Puts a new adapter in the list, which then tells its scroll position and asks for more. */
    protected void install(RecyclerView list) {
        adapter = newAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Dragging or settling counts as scrolling. onScrolled then runs with zero deltas,
                // so showPosition and the next-page test also run when the list stops.
                scrolling = state != RecyclerView.SCROLL_STATE_IDLE;
                onScrolled(recyclerView, 0, 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The count of goods up to the last visible one; e.g. items 0 to 9 visible give
                // 10. With nothing visible, findLastVisibleItemPosition gives -1 and last is 0.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                showPosition(last);
                // Asks when the last goods is visible, more exist and no page is out; e.g. 20
                // goods of a total of 45, with the 20th visible, asks for page 2, while 45 of 45
                // asks for nothing.
                if (paged && last >= adapter.getItemCount() && adapter.getItemCount() < total && !loading) {
                    ask(page + 1);
                }
            }
        });
    }
}
