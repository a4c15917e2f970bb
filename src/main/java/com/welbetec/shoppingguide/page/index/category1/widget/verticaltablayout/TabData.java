/*
 * Two small value types: TabInfo carries the title that VerticalTabLayout puts on each tab, and
 * TabBadge carries nothing.
 */
package com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * What a tab shows: its info and its badge.
 */
public class TabData {

    /** The tab's title. */
    public static class TabInfo {

        private final String title;

        public TabInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** The tab's badge; the category tabs have none. */
    public static class TabBadge {
    }
}
