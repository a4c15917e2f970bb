package com.welbetec.shoppingguide.page.mrbj.presenter;

/**
 * Loads the goods of one half-fare round page.
 */
public interface HalfFareGoodsListPresenter {

    /** Forgets the loaded goods, so the next load starts again. */
    void prepare();

    /** 0x11174 first load (loading view), 0x11171 refresh. */
    void loadData(int type);

    /** Shows the position of the last visible goods on the screen's float button. */
    void setCurrentPosition(int position);
}
