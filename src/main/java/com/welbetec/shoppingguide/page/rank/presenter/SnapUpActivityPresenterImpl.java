package com.welbetec.shoppingguide.page.rank.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.rank.SnapUpActivityView;
import com.welbetec.shoppingguide.page.rank.SnapUpListFragment;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

import d.a.b.a_2;
import d.c.b_2;
import d.g.d_2;

/**
 * Shows the title that the intent carries, then fetches the rank categories and puts a tab and a
 * {@link SnapUpListFragment} page per category in the pager; a failure shows the error view,
 * whose reload fetches again.
 */
public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private final SnapUpActivityView view;

    public SnapUpActivityPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void start() {
        final BaseActivity activity = view.getBaseActivity();
        ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).setText(activity.getIntent().getStringExtra("intent_title"));
        final View loading = activity.findViewById(R.id.linear_loading);
        final View error = activity.findViewById(R.id.linear_error_reload);
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getRankCategories(RequestParams.forRoute(activity, "rank/categories"))
                .b(d_2.c())
                .a(a_2.a())
                .a(new b_2<ApiResponse<List<CategoryBean>>>() {
                    @Override
                    public void call(ApiResponse<List<CategoryBean>> response) {
                        loading.setVisibility(View.GONE);
                        showCategories(response.getData());
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start();
                            }
                        });
                    }
                });
    }

    private void showCategories(List<CategoryBean> categories) {
        List<SnapUpListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CategoryBean category : categories) {
            pages.add(SnapUpListFragment.newInstance(category.getCid()));
            titles.add(category.getName());
        }
        view.getViewPager().setAdapter(new PageListAdapter(view.getBaseActivity().n_(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
