/*
 * newInstance keeps the page data in a field, and inflateView walks its items in order to fill the
 * layout. Title and banner items reuse views already in the layout, every other item adds a cell
 * to the grid, and each view gets a click that passes the item's jump fields and title to
 * IntentUtil.startJump.
 */
package com.welbetec.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.welbetec.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.util.intent.IntentUtil;

/**
 * A level-2 page of the category page: its title row and banner where it has them, then the grid
 * of its sub-classes. A tap on any of them jumps where that item says.
 */
public class CategoryLevel2Fg extends BaseFragment {

    private CategoryLevel2Base base;

    public static CategoryLevel2Fg newInstance(CategoryLevel2Base base) {
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.base = base;
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        ViewGroup grid = (ViewGroup) rootView.findViewById(R.id.grid_category_level2);
        // The base's item list must be set before this view is made.
        for (final CategoryLevel2 item : base.getCategoryLevel2()) {
            View view;
            // Types 4 and 2 reuse the layout's single title or banner view; any other type, 1
            // included, inflates a new cell into the grid.
            if (item.getItem_type() == 4) {
                view = rootView.findViewById(R.id.tv_category_level2_title);
            } else if (item.getItem_type() == 2) {
                view = rootView.findViewById(R.id.image_category_level2_banner);
            } else {
                view = inflater.inflate(R.layout.item_category_level2, grid, false);
                grid.addView(view);
            }
            // Only a TextView gets the item's title; the banner view is left as the layout made
            // it.
            if (view instanceof TextView) {
                ((TextView) view).setText(item.getTitle());
            }
            view.setVisibility(View.VISIBLE);
            // item is final, so each click keeps its own item.
            view.setOnClickListener(v -> IntentUtil.startJump(j(), item.getJump_type(), item.getJump_value(), item.getTitle()));
        }
    }
}
