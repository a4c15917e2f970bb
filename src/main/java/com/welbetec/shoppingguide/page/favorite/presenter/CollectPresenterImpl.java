/*
 * Binds the favourites list, its manage bar and the reload and login buttons, then runs each
 * request on io and handles its answer on the main thread. loadData and a delete both hand their
 * request to show, so a delete's answer replaces the whole list just as a load does. The manage
 * flag, the adapter's selection and the bracket counts are kept in step, because every change of
 * data, selection or mode ends in showCounts. init must run before loadData, since the answer goes
 * into the adapter that init attached.
 */
package com.welbetec.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CollectGoodsBean;
import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.favorite.CollectGoodsAdapter;
import com.welbetec.shoppingguide.page.favorite.CollectView;
import com.welbetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.welbetec.shoppingguide.page.personal.login.UserStore;
import com.welbetec.shoppingguide.util.intent.IntentUtil;
import com.welbetec.shoppingguide.util.log.LoginChecker;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the user's favourites (routes collect/list, collect/delete). Manage mode gives the rows
 * check boxes and shows the bar: select all, select invalid (counts in brackets), delete the
 * selected. Outside it a row opens its detail. Without a user the not-logged-in view shows; a
 * failed load with nothing listed shows the error view.
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener, OnItemClickListener {

    /**
     * Only this type shows the loading view and hides the error view; any other type relies on the
     * swipe spinner alone.
     */
    public static final int LOAD_FIRST = 70002;

    private final CollectView view;
    /**
     * Holds the goods and which of them are selected; every count, toggle and the ids of a delete
     * come from it.
     */
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    /**
     * True while taps toggle selection instead of opening a detail; changed only through
     * setManage, so the adapter and the bar follow it.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        view.getGoodsRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        view.getGoodsRecyclerView().addItemDecoration(new SpaceItemDecoration(activity, SpaceItemDecoration.TYPE_SNAP_UP_LIST, 5));
        adapter.setOnItemClickListener(this);
        view.getGoodsRecyclerView().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(this);
        view.getAllBaseLayout().setOnClickListener(this);
        view.getInvalidBaseLayout().setOnClickListener(this);
        view.getCollectDeleteLayout().setOnClickListener(this);
        view.getErrorReloadButton().setOnClickListener(this);
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(this);
        // Starts outside manage mode, so the bar is hidden and the label set before any load.
        setManage(false);
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // Without a user no request is sent; the spinner is stopped so a pull on the not-logged-in
        // page does not keep spinning.
        if (!loggedIn) {
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        if (type == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        // The request carries route collect/list and the token that UserStore holds.
        show(api().getCollectList(RequestParams.forRoute(activity, "collect/list", "token", UserStore.token(activity))));
    }

    private static ApiClient api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    /** Lists the favourites that the request answers; the page may have lost its view meanwhile. */
    private void show(Observable<ApiResponse<List<CollectGoodsBean>>> request) {
        // The answer is observed on the main thread because both callbacks touch views.
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<CollectGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<CollectGoodsBean>> response) {
                // endLoad is false once the loading view is gone, and then the answer is dropped
                // without touching the adapter.
                if (endLoad()) {
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    // The goods are copied into a new list of NormGoodsBean, the adapter's type,
                    // in place of the rows before.
                    adapter.setData(new ArrayList<NormGoodsBean>(response.getData()));
                    showCounts();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed refresh with rows on screen keeps them and shows no error; only an
                // empty list gets the reload view.
                if (endLoad() && adapter.getItemCount() == 0) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the loading view and stops the spinner; it returns false, with nothing done, when the
     * view no longer has its loading layout.
     */
    private boolean endLoad() {
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }

    private void setManage(boolean on) {
        manage = on;
        adapter.setManage(on);
        int shown = on ? View.VISIBLE : View.GONE;
        // The label reads done while managing and manage otherwise; the three parts of the bar
        // follow the same flag.
        view.getCollectManageText().setText(on ? R.string.collect_manage_done : R.string.collect_manage);
        view.getInvalidBaseLayout().setVisibility(shown);
        view.getAllBaseLayout().setVisibility(shown);
        view.getCollectDeleteLayout().setVisibility(shown);
        showCounts();
    }

    /** The counts in the brackets; a box is checked while all of its goods are selected. */
    private void showCounts() {
        // The first flag of count keeps only invalid goods and the second only selected ones, as
        // the four calls here use them.
        int all = adapter.count(false, false);
        int invalid = adapter.count(true, false);
        view.getAllNumText().setText(String.valueOf(all));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        // Example: 5 goods, 2 of them invalid, the 2 invalid selected: all 5, invalid 2, invalid
        // box checked, all box not (2 of 5). With no goods both boxes stay unchecked because of
        // the > 0 test.
        view.getCollectAllCheckBox().setChecked(all > 0 && adapter.count(false, true) == all);
        view.getInvalidCheckBox().setChecked(invalid > 0 && adapter.count(true, true) == invalid);
    }

    @Override
    public void onItemClick(int position) {
        if (manage) {
            // The counts are shown again after each toggle so the boxes follow the selection.
            adapter.toggle(position);
            showCounts();
        } else {
            // Outside manage mode only the goods' id is passed to the detail screen.
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(adapter.getItem(position).getId());
            IntentUtil.startGoodsDetail(view.getHostActivity(), bean);
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = view.getHostActivity();
        int id = v.getId();
        if (id == R.id.linear_collect_manage) {
            setManage(!manage);
        } else if (id == R.id.linear_all_base || id == R.id.linear_invalid_base) {
            boolean invalidOnly = id == R.id.linear_invalid_base;
            // The box's current state chooses: checked means deselect that group, unchecked means
            // select it, and showCounts then sets the box from the selection. Example: all box
            // checked, tap all: everything is deselected and the box unchecked.
            adapter.select(invalidOnly, !(invalidOnly ? view.getInvalidCheckBox() : view.getCollectAllCheckBox()).isChecked());
            showCounts();
        } else if (id == R.id.linear_collect_delete && adapter.count(false, true) > 0) {
            show(api().deleteCollect(RequestParams.forRoute(activity, "collect/delete",
                    "token", UserStore.token(activity), "ids", adapter.selectedIds())));
        } else if (id == R.id.btn_error_reload) {
            // Reloads as a first load, so the loading view shows and the error view hides.
            loadData(LOAD_FIRST);
        } else if (id == R.id.btn_to_login) {
            // Only opens the login screen; nothing here loads the list afterwards.
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }
}
