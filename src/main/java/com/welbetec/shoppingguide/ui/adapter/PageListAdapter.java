/*
 * Serves a pager from two parallel lists. getItem and getPageTitle both index by position, while
 * the page count comes from pages alone, so titles must hold an entry for every page, in the same
 * order.
 */
package com.welbetec.shoppingguide.ui.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.m;
import android.support.v4.app.p;

import java.util.List;

/**
 * The pages of a pager: one fragment and one tab title each.
 */
public class PageListAdapter extends FragmentPagerAdapter {

    private final List<? extends m> pages;
    private final List<String> titles;

    public PageListAdapter(p manager, List<? extends m> pages, List<String> titles) {
        super(manager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public m getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
