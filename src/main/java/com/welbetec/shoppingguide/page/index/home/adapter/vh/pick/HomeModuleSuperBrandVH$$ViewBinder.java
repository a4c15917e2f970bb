/*
 * Looks up every bound view of HomeModuleSuperBrandVH by resource ID, casts it to its field's type
 * and stores it. unbind sets those same fields back to null. ButterKnife.bind in the holder's
 * constructor reaches this binder, so all fields are set before bindData runs.
 */
package com.welbetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;

// Generated code from Butter Knife. Do not modify!
public class HomeModuleSuperBrandVH$$ViewBinder<T extends com.welbetec.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view in source and fails with the quoted field description when the ID is
   * missing. It then casts the view to the declared field type, so a view of the wrong kind fails
   * at binding instead of being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'");
    target.linear_home_modules_super_brand_base = finder.castView(view, R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'");
    view = finder.findRequiredView(source, R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'");
    target.linear_super_brand_bac = finder.castView(view, R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'");
    view = finder.findRequiredView(source, R.id.img_super_brand_bac, "field 'img_super_brand_bac'");
    target.img_super_brand_bac = finder.castView(view, R.id.img_super_brand_bac, "field 'img_super_brand_bac'");
    view = finder.findRequiredView(source, R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'");
    target.img_super_brand_store_icon = finder.castView(view, R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'");
    view = finder.findRequiredView(source, R.id.tv_super_brand_title, "field 'tv_super_brand_title'");
    target.tv_super_brand_title = finder.castView(view, R.id.tv_super_brand_title, "field 'tv_super_brand_title'");
    view = finder.findRequiredView(source, R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'");
    target.tv_super_brand_subtitle = finder.castView(view, R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'");
    view = finder.findRequiredView(source, R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'");
    target.linear_super_brand_goods_rec_base = finder.castView(view, R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'");
    // The field names written here must match the holder's fields exactly, because this class
    // assigns them directly.
    view = finder.findRequiredView(source, R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'");
    target.recycler_super_bran_goods = finder.castView(view, R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'");
  }

  /**
   * Clears the same eight references that bind set. After this the holder's view fields stay null
   * until another bind.
   */
  @Override public void unbind(T target) {
    target.linear_home_modules_super_brand_base = null;
    target.linear_super_brand_bac = null;
    target.img_super_brand_bac = null;
    target.img_super_brand_store_icon = null;
    target.tv_super_brand_title = null;
    target.tv_super_brand_subtitle = null;
    target.linear_super_brand_goods_rec_base = null;
    target.recycler_super_bran_goods = null;
  }
}
