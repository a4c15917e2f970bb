package com.welbetec.shoppingguide.page.index.home.events;

/**
 * Loads a home category page: its goods in the order its order-by bar marks.
 */
public interface CategoryPresenter {

    /** Puts the goods list in place. */
    void initListView();

    /** Loads the goods again in a newly marked order. */
    void initOrderByView();

    /** 70002 first load (loading view), 70001 pull refresh. */
    void loadGoodsList(int type);

    /** Shows on the float button the goods up to the last visible list position. */
    void setVisibleItemPosition(int position);
}
