/*
 * Connects IndexNineNewFragment's eight @Bind fields to views in its layout and releases them
 * again. bind looks up each id in source with findRequiredView, which makes ButterKnife throw when
 * the view is absent. It then casts the view with castView to the field's declared type and
 * assigns it to target; the quoted field name is the text that appears in that error. unbind,
 * reached through ButterKnife.unbind(this) in the fragment's f(), nulls the same eight fields.
 */
package com.welbetec.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;

/**
 * The name, the fragment's class name plus $$ViewBinder, is the form ButterKnife looks up for a
 * target class, and T must extend IndexNineNewFragment so that each field assignment compiles.
 */
public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If a field's type does not match the view's class, the failure comes from castView
        // rather than from the assignment.
        target.recyclerNineNewNavigation = finder.castView((View)finder.findRequiredView(source,R.id.recycler_nine_new_top_navigation,"field 'recyclerNineNewNavigation'"),R.id.recycler_nine_new_top_navigation,"field 'recyclerNineNewNavigation'");
        // The id tab is bound to indicatorBase, a FrameLayout; the CustomTabLayout is later
        // inflated into it by initView and is not bound here.
        target.indicatorBase = finder.castView((View)finder.findRequiredView(source,R.id.tab,"field 'indicatorBase'"),R.id.tab,"field 'indicatorBase'");
        target.viewpager = finder.castView((View)finder.findRequiredView(source,R.id.viewpager,"field 'viewpager'"),R.id.viewpager,"field 'viewpager'");
        target.linearLoading = finder.castView((View)finder.findRequiredView(source,R.id.linear_loading,"field 'linearLoading'"),R.id.linear_loading,"field 'linearLoading'");
        target.imageErrorReminder = finder.castView((View)finder.findRequiredView(source,R.id.image_error_reminder,"field 'imageErrorReminder'"),R.id.image_error_reminder,"field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View)finder.findRequiredView(source,R.id.tv_error_reminder,"field 'tvErrorReminder'"),R.id.tv_error_reminder,"field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View)finder.findRequiredView(source,R.id.btn_error_reload,"field 'btnErrorReload'"),R.id.btn_error_reload,"field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View)finder.findRequiredView(source,R.id.linear_error_reload,"field 'linearErrorReload'"),R.id.linear_error_reload,"field 'linearErrorReload'");
    }

    /**
     * Clears only these eight fields. tabLayout, the float-button views and the static layout
     * fields are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
