/*
 * Drives a tab screen from a single category request. Subclasses supply the activity, the request,
 * the page for each category and where the pages go. start sets up the views, makes the request on
 * an IO thread and builds the pages on the main thread. Every start, a reload included, makes a
 * new request and resets the loading and error views.
 */
package com.welbetec.shoppingguide.ui.presenter;

import android.support.v4.app.m;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What the presenters of the category tab screens share: {@link #start} shows the title that the
 * intent carries, then fetches the categories with the loading view and puts a tab and a page per
 * category in the pager; a failure shows the error view, whose reload starts again.
 */
public abstract class CategoryTabsPresenter {

    private final int titleId;
    private final String titleExtra;

    /** The title goes in the view of titleId, from the intent's extra of that name. */
    protected CategoryTabsPresenter(int titleId, String titleExtra) {
        this.titleId = titleId;
        this.titleExtra = titleExtra;
    }

    protected abstract BaseActivity activity();

    protected abstract Observable<ApiResponse<List<CategoryBean>>> request(BaseActivity activity);

    /** The page of the category at a tab position. */
    protected abstract m newPage(int position, CategoryBean category);

    /** Puts the pages in the pager and the tabs along it. */
    protected abstract void showPages(PageListAdapter pages);

    public void start() {
        final BaseActivity activity = activity();
        ((TextView) activity.findViewById(titleId)).setText(activity.getIntent().getStringExtra(titleExtra));
        final View loading = activity.findViewById(R.id.linear_loading);
        final View error = activity.findViewById(R.id.linear_error_reload);
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        // The request runs on an IO thread and both callbacks run on the main thread, where they
        // change views.
        request(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            loading.setVisibility(View.GONE);
            List<CategoryBean> categories = response.getData();
            List<m> pages = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // The page and title lists grow together, so index i of each is the same category;
            // e.g. three categories give pages and titles at positions 0 to 2.
            for (int i = 0; i < categories.size(); i++) {
                pages.add(newPage(i, categories.get(i)));
                titles.add(categories.get(i).getName());
            }
            showPages(new PageListAdapter(activity().n_(), pages, titles));
        }, throwable -> {
            loading.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            // Each failure sets the listener again, replacing the last one; a click calls start,
            // which hides the error view and shows loading itself.
            activity.findViewById(R.id.btn_error_reload).setOnClickListener(v -> start());
        });
    }
}
