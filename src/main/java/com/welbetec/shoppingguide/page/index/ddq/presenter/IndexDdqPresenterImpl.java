/*
 * Builds the ddq page from the rounds list. loadData fetches the rounds off the main thread and
 * sends the answer to showRounds. In one pass, showRounds makes a list page, a time title and a
 * state label per round and picks the page to open, then installs the pager and the indicator. A
 * failure installs a reload on the error view that runs loadData again.
 */
package com.welbetec.shoppingguide.page.index.ddq.presenter;

import android.app.Activity;
import android.support.v4.app.m;
import android.view.View;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqRoundBean;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the ddq rounds and puts a list page per round in the pager and the rounds' times and
 * states in the indicator, which then follows the pager; the current round, the last one started,
 * is shown. The loading view shows until the rounds come; a failure shows the error view, whose
 * reload fetches again.
 */
public class IndexDdqPresenterImpl implements DdqActivityPresenter {

    private final IndexDdqNewView view;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void loadData() {
        // Loading is shown and error hidden before every fetch, so a reload from the error view
        // starts again from the loading view.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getDdqRounds(RequestParams.forRoute(view.getHostActivity(), "ddq/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<DdqRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<DdqRoundBean>> response) {
                        // A null loading layout ends the callback without touching any view; the
                        // failure callback makes the same check.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set anew on each failure; it only calls loadData, which
                        // hides the error view again.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showRounds(List<DdqRoundBean> rounds) {
        Activity activity = view.getHostActivity();
        List<m> pages = new ArrayList<>();
        List<String> times = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // Stays 0 when no round has started, so the first round opens; an empty rounds list gives
        // empty pages with current 0.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            DdqRoundBean round = rounds.get(i);
            boolean started = round.getIs_started() == 1;
            pages.add(newPage(round));
            times.add(round.getRound_show());
            states.add(activity.getString(started ? R.string.ddq_started : R.string.ddq_coming));
            // Each started round overwrites current, so the last started one wins. With states 1,
            // 1, 0, current ends at 1.
            if (started) {
                current = i;
            }
        }
        HackyViewPager pager = view.getViewPager();
        // The current round first, so the pages around it are the first ones made.
        pager.setCurrentItem(current);
        // Pages and times are built in the same order, so each round's time titles its own page.
        pager.setAdapter(new PageListAdapter(view.getSupportFragmentManager(), pages, times));
        // The states list follows the same order, one label per page.
        view.getIndicatorView().setViewPager(pager, states);
    }

    /** The list page of a round. */
    protected m newPage(RushBuyRoundBean round) {
        // Being protected, it can be overridden to return another page for a round; showRounds
        // calls it once per round, in list order.
        return IndexDdqNewListFragment.newInstance(round);
    }
}
