package com.welbetec.shoppingguide.page.pin.presenter;

/**
 * What a pin list page asks of its presenter.
 */
public interface PinListContract {

    /** Forgets the loaded goods, so the next load starts again. */
    void initData();

    /** 70004 first load (loading view), 70001 refresh. */
    void loadData(int type);

    /** Shows the position of the last visible goods on the screen's float button. */
    void setPosition(int position);

    /** Whether the page is shown to the user; only a shown page drives the float button. */
    void setUserVisible(boolean userVisible);
}
