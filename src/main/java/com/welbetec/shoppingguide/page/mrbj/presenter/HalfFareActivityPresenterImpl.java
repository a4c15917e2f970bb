/*
 * Fetches the half-fare rounds off the main thread and builds the screen's pager from them on the
 * main thread. The loading view is shown before the request and hidden on both the answer and the
 * failure. A failure is only logged, so the pager is left as it was. The view supplies the loading
 * layout, pager, tab row and host activity, and is held for the presenter's whole life.
 */
package com.welbetec.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.mrbj.HalfFareActivityView;
import com.welbetec.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;
import com.welbetec.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows the loading view while it fetches the half-fare rounds, then puts a tab and a
 * {@link HalfFareNewGoodsListFragment} page per round in the pager and selects the round on now.
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Shown before subscribing, so it stays visible for the whole request; each of the two
        // callbacks below hides it again.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.create(ApiClient.BASE_URL).getHalfFareRounds(RequestParams.forRoute(view.getBaseActivity(), "half-fare/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        LogUtil.e("HalfFareActivityPresenterImpl_loadData-->" + throwable);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<HalfFareNewGoodsListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int current = 0;
        // Builds one page and one tab title per round, in list order. current ends as the last
        // round flagged is_current == 1: flags 0,1,0 select index 1, flags 0,1,1 select index 2,
        // and no flag leaves index 0.
        for (int i = 0; i < rounds.size(); i++) {
            pages.add(HalfFareNewGoodsListFragment.newInstance(rounds.get(i)));
            titles.add(rounds.get(i).getRound_show());
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        // The tab row is tied to the pager only after its adapter holds the pages, and the current
        // round is selected last.
        view.getViewPager().setAdapter(new PageListAdapter(view.getBaseActivity().n_(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getViewPager().setCurrentItem(current);
    }
}
