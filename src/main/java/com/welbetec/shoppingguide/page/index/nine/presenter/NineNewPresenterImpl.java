/*
 * Drives the nine-nine page from one request, route nine/categories, whose result feeds three
 * views in the same order: pager pages, tabs and the horizontal navigation row. Both callbacks
 * first check the loading view and do nothing once it is null. Then they hide it and end the pull
 * refresh, whatever started the request. Each success builds fresh list pages, so their goods load
 * again.
 */
package com.welbetec.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.nine.NineNewListFragment;
import com.welbetec.shoppingguide.page.index.nine.NineNewView;
import com.welbetec.shoppingguide.page.index.nine.adapter.NineNewNavigationAdapter;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the nine-nine categories and shows them as the navigation row, the tabs and a
 * {@link NineNewListFragment} page per category in the pager; a navigation tap shows that
 * category's page. 70002 loads with the loading view; a refresh loads again and ends the refresh.
 * A failure with nothing shown yet shows the error view, whose reload loads again.
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    /**
     * The type for which loadData shows the loading view; the error view's reload also uses it.
     */
    public static final int FIRST_LOAD = 70002;

    private final NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        if (type == FIRST_LOAD) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Hidden before each load, so a reload from the error view clears it while the request
        // runs.
        view.getLinearErrorReload().setVisibility(View.GONE);
        request();
    }

    @Override
    public void refreshData() {
        // Leaves the loading and error views as they are; the response only ends the refresh.
        request();
    }

    private void request() {
        ApiClient.create(ApiClient.BASE_URL).getNineCategories(RequestParams.forRoute(view.getActivity(), "nine/categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<CategoryBean>>>() {
                    @Override
                    public void call(ApiResponse<List<CategoryBean>> response) {
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        showCategories(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // A pager with an adapter already shows categories from an earlier
                        // success, so a failed refresh keeps them and shows no error.
                        if (view.getViewPager().getAdapter() == null) {
                            showError();
                        }
                    }
                });
    }

    private void showCategories(List<CategoryBean> categories) {
        // Pages and titles are filled in category order, so index i in the pager, tabs and
        // navigation is the same category; for A, B, C, a tap on navigation entry 1 shows B's
        // page.
        List<NineNewListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CategoryBean category : categories) {
            pages.add(NineNewListFragment.newInstance(category.getCid()));
            titles.add(category.getName());
        }
        // A new adapter each time replaces all pages, even when the categories are unchanged.
        view.getViewPager().setAdapter(new PageListAdapter(view.getChildFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getRecyclerNineNewNavigation().setLayoutManager(
                new LinearLayoutManager(view.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerNineNewNavigation().setAdapter(new NineNewNavigationAdapter(categories, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                view.getViewPager().setCurrentItem(position);
            }
        }));
    }

    private void showError() {
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener is set again on each failure; reload goes through loadData, showing the
        // loading view and hiding this one.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(FIRST_LOAD);
            }
        });
    }
}
