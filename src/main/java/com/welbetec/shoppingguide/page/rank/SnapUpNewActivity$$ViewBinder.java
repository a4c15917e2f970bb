/*
 * ButterKnife binder for SnapUpNewActivity. bind finds the back row, title text, title image and
 * tab container by id and casts each view to its field type. unbind sets all four fields back to
 * null.
 */
package com.welbetec.shoppingguide.page.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linear_snap_up_back = finder.castView((View) finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'"), R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
        target.tv_snap_up_new_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'"), R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
        target.img_snap_up_new_title = finder.castView((View) finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'"), R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
        // initView adds the custom tab strip into this container, so it relies on this field
        // having been bound.
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        target.linear_snap_up_back = null;
        target.tv_snap_up_new_title = null;
        target.img_snap_up_new_title = null;
        target.tab = null;
    }
}
