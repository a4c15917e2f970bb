package com.welbetec.shoppingguide.page.pin.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.pin.PinListFragment;
import com.welbetec.shoppingguide.page.pin.PinPageContainer;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

import d.a.b.a_2;
import d.c.b_2;
import d.g.d_2;

/**
 * Shows the title that the intent carries, then fetches the pin categories and puts a tab and a
 * {@link PinListFragment} page per category in the pager, each page given its tab position and
 * the category's name; a failure shows the error view, whose reload fetches again.
 */
public class PinPresenter implements PinContract {

    private final PinPageContainer view;

    public PinPresenter(PinPageContainer view) {
        this.view = view;
    }

    @Override
    public void start() {
        final BaseActivity activity = view.getBaseActivity();
        ((TextView) activity.findViewById(R.id.tv_pin_title)).setText(activity.getIntent().getStringExtra(PinWebContract.EXTRA_TITLE));
        final View loading = activity.findViewById(R.id.linear_loading);
        final View error = activity.findViewById(R.id.linear_error_reload);
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getPinCategories(RequestParams.forRoute(activity, "pin/categories"))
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
        List<PinListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            pages.add(PinListFragment.newInstance(i, categories.get(i).getName()));
            titles.add(categories.get(i).getName());
        }
        view.getViewPager().setAdapter(new PageListAdapter(view.getBaseActivity().n_(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
