/*
 * Fills in the hooks of CategoryTabsPresenter for the pin screen. The title view and intent key go
 * to its constructor. activity, request, newPage and showPages supply the activity, the category
 * request, one page per category and the place the finished adapter goes. The pager and tab row
 * come from the PinPageContainer passed in.
 */
package com.welbetec.shoppingguide.page.pin.presenter;

import android.support.v4.app.m;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.pin.PinListFragment;
import com.welbetec.shoppingguide.page.pin.PinPageContainer;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;
import com.welbetec.shoppingguide.ui.presenter.CategoryTabsPresenter;

import java.util.List;

import rx.Observable;

/**
 * Shows the title that the intent carries, then fetches the pin categories and puts a tab and a
 * {@link PinListFragment} page per category in the pager, each page given its tab position and
 * the category's name; a failure shows the error view, whose reload fetches again.
 */
public class PinPresenter extends CategoryTabsPresenter implements PinContract {

    private final PinPageContainer view;

    public PinPresenter(PinPageContainer view) {
        // Uses the web screen's title key, whose value "intent_title" is also the key the rank
        // screen reads.
        super(R.id.tv_pin_title, PinWebContract.EXTRA_TITLE);
        this.view = view;
    }

    @Override
    protected BaseActivity activity() {
        return view.getBaseActivity();
    }

    @Override
    protected Observable<ApiResponse<List<CategoryBean>>> request(BaseActivity activity) {
        return ApiClient.create(ApiClient.BASE_URL).getPinCategories(RequestParams.forRoute(activity, "pin/categories"));
    }

    @Override
    protected m newPage(int position, CategoryBean category) {
        return PinListFragment.newInstance(position, category.getName());
    }

    @Override
    protected void showPages(PageListAdapter pages) {
        // The adapter goes in before the tab row is tied to the pager.
        view.getViewPager().setAdapter(pages);
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
