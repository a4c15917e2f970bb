package com.welbetec.shoppingguide.page.favorite.presenter;

/**
 * Drives the collect page: the user's favourites and their manage mode.
 */
public interface CollectPresenter {

    /** Sets up the list, manage mode (select all, select invalid, delete), reload and login. */
    void init();

    /** 70002 first load (loading view), 70001 refresh; the not-logged-in view without a user. */
    void loadData(int type);
}
