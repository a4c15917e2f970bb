/*
 * Supplies tab data by position: a count, then each position's info, badge, item type and height.
 */
package com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabDataSource {
    int getCount();

    TabData.TabInfo getTabInfo(int position);

    TabData.TabBadge getTabBadge(int position);

    int getItemType(int position);

    int getItemHeight(int position);
}
