/*
 * Keeps one CategoryLevel2Fg and one title per CategoryLevel2Base in two lists, which it also
 * hands to PageListAdapter. setData refills both and then notifies.
 */
package com.welbetec.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.m;
import android.support.v4.app.p;
import android.view.ViewGroup;

import com.welbetec.shoppingguide.page.index.category1.CategoryLevel2Fg;
import com.welbetec.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.welbetec.shoppingguide.ui.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The level-2 pages of the category page, one a level-1 class.
 */
public class CategoryLevel2FgAdapter extends PageListAdapter {

    private final p manager;
    private final List<m> pages;
    private final List<String> titles;

    public CategoryLevel2FgAdapter(p manager, List<CategoryLevel2Base> list) {
        // The lists are made here and passed on to the private constructor, because a constructor
        // cannot keep its own locals in fields before it calls super.
        this(manager, new ArrayList<m>(), new ArrayList<String>());
        setData(list);
    }

    private CategoryLevel2FgAdapter(p manager, List<m> pages, List<String> titles) {
        super(manager, pages, titles);
        this.manager = manager;
        this.pages = pages;
        this.titles = titles;
    }

    /** Shows a page a level-2 page's data in place of those before. */
    public void setData(List<CategoryLevel2Base> list) {
        // Pages and titles are cleared and filled together, so index i of each belongs to the same
        // class.
        pages.clear();
        titles.clear();
        for (CategoryLevel2Base base : list) {
            pages.add(CategoryLevel2Fg.newInstance(base));
            // A page's title is its class's c_name.
            titles.add(base.getC_name());
        }
        notifyDataSetChanged();
    }

    /**
     * A page that leaves the pager is removed rather than detached, so the pager of a later load
     * finds no page of this one under its tag and shows its own pages, made from its own tree.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.beginTransaction().remove((m) object).commitNow();
    }
}
