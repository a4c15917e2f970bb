/*
 * Sets up the home page's parts, each from its own request off the main thread. initTabs builds
 * the tab pages from the day's categories, initSearch fills the search box's word and initFloatAd
 * shows the float ad. The categories and hot words go into static lists, so initPopGrid and
 * toSearch read whatever the last answer left there.
 */
package com.welbetec.shoppingguide.page.index.home.events;

import android.content.Intent;
import android.support.v4.app.m;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.model.db.Today_Classify;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.home.HomeCategoryFragment;
import com.welbetec.shoppingguide.page.index.home.HomePickFragment;
import com.welbetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.welbetec.shoppingguide.page.index.home.IndexHomeView;
import com.welbetec.shoppingguide.page.search.GoodsSearchProActivity;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;
import com.welbetec.shoppingguide.util.picload.PicLoadUtil;
import com.welbetec.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home page's parts: its tabs (the pick page, then a page per category of the day), the float
 * button, the search box's hot word, the float ad and the category chooser. The pages'
 * categories and the hot words stay here for the chooser, a push and the category page.
 */
public class HomePresenter {

    /** The categories of the home pages in tab order, the pick page's first. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** The hot search words; the one with assign 1 is the search boxes' word. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Calls create again for each request.
     */
    private ApiClient api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    /**
     * Fetches the categories of the day and puts their tabs and pages after the pick page's, then
     * shows the category that a push named; a failure shows the error view, whose reload fetches
     * them again with the hot words and the float ad.
     */
    public void initTabs() {
        // Hidden first, so a reload after a failure starts with the error view gone.
        final View error = view.getErrorReloadLayout();
        error.setVisibility(View.GONE);
        api().getTodayClassify(RequestParams.forRoute(view.getHostActivity(), "home/today"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            List<Today_Classify> classifies = new ArrayList<>();
            // The pick entry, with cid 0, goes first, so tab 0 is always the pick page.
            classifies.add(new Today_Classify(0, view.getHostActivity().getString(R.string.home_tab_pick)));
            classifies.addAll(response.getData());
            // The field gets a new list rather than changing the old one, so anything holding the
            // old list keeps the old categories.
            todayClassifyList = classifies;
            List<m> pages = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (Today_Classify classify : classifies) {
                // pages is empty only for the first entry, the pick one. With pick, A and B, the
                // pages are the pick page, A's category page and B's category page.
                pages.add(pages.isEmpty() ? HomePickFragment.newInstance(classify.getName())
                        : HomeCategoryFragment.newInstance(classify.getName(), classify.getCid()));
                titles.add(classify.getName());
            }
            view.getViewPager().setAdapter(new PageListAdapter(view.getFragment().m(), pages, titles));
            // The tab layout is tied to the pager only after the pager has its adapter.
            view.getTabLayout().setViewPager(view.getViewPager());
            IndexHomeFragment.resumeTodayPage();
        }, throwable -> {
            error.setVisibility(View.VISIBLE);
            // The reload runs all three fetches, not only the tabs.
            error.findViewById(R.id.btn_error_reload).setOnClickListener(v -> {
                initTabs();
                initSearch();
                initFloatAd();
            });
        });
    }

    /** Hides the float button until a list shows it. */
    public void refresh() {
        // Only hides the button; nothing in this class shows it again.
        IndexHomeFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    /** Fetches the hot words and puts the assigned one in the search box. */
    public void initSearch() {
        api().getSearchHotWords(RequestParams.forRoute(view.getHostActivity(), "search/hot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            // Replaced before the word is read, so assignedWord scans the new list; on failure,
            // the old list and word stay.
            hotSearchList = response.getData();
            // If no word has assign 1, or there is no search view, the box is left as it is.
            if (assignedWord() != null && view.getSearchDescView() != null) {
                view.getSearchDescView().setText(assignedWord().getName());
            }
        }, throwable -> { });
    }

    /** Fetches the float ad's picture and shows it in the drag view, which its close hides. */
    public void initFloatAd() {
        api().getHomeFloatAd(RequestParams.forRoute(view.getHostActivity(), "home/ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            // A null or empty address, or a missing drag view, leaves the ad untouched.
            if (!TextUtils.isEmpty(response.getData()) && view.getDragFloatView() != null) {
                view.getDragFloatView().setVisibility(View.VISIBLE);
                PicLoadUtil.load(view.getHostActivity().getApplicationContext(), 0, 0, GlideRoundTransform.CornerType.ALL,
                        response.getData(), view.getFloatImage());
                // The close only hides the view; the next initFloatAd shows it again if an address
                // comes.
                view.getFloatCloseLayout().setOnClickListener(v -> view.getDragFloatView().setVisibility(View.GONE));
            }
        }, throwable -> { });
    }

    /** Puts the pages' categories in the chooser grid, in tab order. */
    public void initPopGrid() {
        // Built from the static list at call time; before initTabs succeeds, that list is empty
        // and so is the grid.
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_pop_grid, names));
    }

    /** Opens the search screen with the assigned hot word. */
    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        // The extra is null when no word has assign 1.
        view.getHostActivity().startActivity(intent.putExtra("intent_search_data_from", assignedWord()));
    }

    private static Goods_Search_Hot_New assignedWord() {
        // The first word with assign 1 wins; an empty list gives null.
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }
}
