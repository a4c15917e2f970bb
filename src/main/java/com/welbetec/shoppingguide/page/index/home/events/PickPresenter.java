package com.welbetec.shoppingguide.page.index.home.events;

/**
 * Loads the pick page: its modules and its goods.
 */
public interface PickPresenter {

    /** Loads the modules and the goods, and ends the pull refresh. */
    void requestData();

    /** Shows on the float button the goods up to the last visible list position. */
    void setVisibleItemPosition(int position);
}
