/*
 * Fills in the hooks of CategoryTabsPresenter for the rank screen, with the activity, pager and
 * tab row taken from the SnapUpActivityView. The only parts that belong to this screen are the
 * request, the page made per category and where the adapter goes.
 */
package com.welbetec.shoppingguide.page.rank.presenter;

import android.support.v4.app.m;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.rank.SnapUpActivityView;
import com.welbetec.shoppingguide.page.rank.SnapUpListFragment;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;
import com.welbetec.shoppingguide.ui.presenter.CategoryTabsPresenter;

import java.util.List;

import rx.Observable;

/**
 * Shows the title that the intent carries, then fetches the rank categories and puts a tab and a
 * {@link SnapUpListFragment} page per category in the pager; a failure shows the error view,
 * whose reload fetches again.
 */
public class SnapUpActivityPresenterImpl extends CategoryTabsPresenter implements SnapUpActivityPresenter {

    private final SnapUpActivityView view;

    public SnapUpActivityPresenterImpl(SnapUpActivityView view) {
        // The literal title key has the same value as PinWebContract.EXTRA_TITLE.
        super(R.id.tv_snap_up_new_title, "intent_title");
        this.view = view;
    }

    @Override
    protected BaseActivity activity() {
        return view.getBaseActivity();
    }

    @Override
    protected Observable<ApiResponse<List<CategoryBean>>> request(BaseActivity activity) {
        return ApiClient.create(ApiClient.BASE_URL).getRankCategories(RequestParams.forRoute(activity, "rank/categories"));
    }

    @Override
    protected m newPage(int position, CategoryBean category) {
        // Ignores the tab position: each page gets only its category's cid.
        return SnapUpListFragment.newInstance(category.getCid());
    }

    @Override
    protected void showPages(PageListAdapter pages) {
        // The adapter is set before the tab row is tied to the pager.
        view.getViewPager().setAdapter(pages);
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
