/*
 * Fills the four view fields of HomeModuleRecommendTitleNewVH from a view tree by resource ID, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this binder,
 * so the fields are set before bindData reads them.
 */
package com.welbetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;

// Generated code from Butter Knife. Do not modify!
public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends com.welbetec.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source with findRequiredView, which fails with the quoted field
   * description when the ID is absent. castView then casts it to the field's declared type before
   * it is assigned, so a view of the wrong type fails here instead of later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
    target.linear_home_modules_recommend_title_base = finder.castView(view, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
    view = finder.findRequiredView(source, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
    target.tv_home_modules_recommend_title = finder.castView(view, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
    target.tv_modules_home_recommend_title_total_hold = finder.castView(view, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
    view = finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
    target.tv_modules_home_recommend_title_total = finder.castView(view, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
  }

  /**
   * Nulls the same four fields that bind set, so the holder drops its view references until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.linear_home_modules_recommend_title_base = null;
    target.tv_home_modules_recommend_title = null;
    target.tv_modules_home_recommend_title_total_hold = null;
    target.tv_modules_home_recommend_title_total = null;
  }
}
