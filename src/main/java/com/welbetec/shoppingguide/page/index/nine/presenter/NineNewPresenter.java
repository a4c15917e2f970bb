package com.welbetec.shoppingguide.page.index.nine.presenter;

/**
 * Loads the nine-nine page: its categories as navigation entries, tabs and list pages.
 */
public interface NineNewPresenter {

    /** 70002 first load (loading view). */
    void loadData(int type);

    /** Loads the categories again and ends the pull refresh. */
    void refreshData();
}
