/*
 * Maps each CategoryLevel1 to a tab by its index, reading only its title; VerticalTabLayout uses
 * getCount and getTabInfo to build its column.
 */
package com.welbetec.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.welbetec.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout.TabData;
import com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout.TabDataSource;

import java.util.List;

/**
 * The level-1 classes as tabs: each its title, without badge, at the tab layout's height.
 */
public class CategoryLevel1TabAdapter implements TabDataSource {

    /**
     * The list is kept as given, so getCount and getTabInfo follow later changes to it.
     */
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TabData.TabInfo getTabInfo(int position) {
        return new TabData.TabInfo(list.get(position).getTitle());
    }

    @Override
    public TabData.TabBadge getTabBadge(int position) {
        // No tab has a badge.
        return null;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemHeight(int position) {
        return 0;
    }
}
