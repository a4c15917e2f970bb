package com.welbetec.shoppingguide.page.rank.presenter;

/**
 * Loads the ranked goods of one category page.
 */
public interface SnapUpListPresenter {

    /** 70004 first load (loading view), 70001 refresh. */
    void loadData(int type);

    /** Forgets the loaded goods, so the next load starts again. */
    void clearData();

    /** Shows the position of the last visible goods on the screen's float button. */
    void setCurrentPosition(int position);
}
