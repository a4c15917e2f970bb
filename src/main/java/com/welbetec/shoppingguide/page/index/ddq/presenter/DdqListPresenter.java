package com.welbetec.shoppingguide.page.index.ddq.presenter;

/**
 * Loads the goods of one ddq round page. The index page's list calls it as setCurrentPosition /
 * prepareList / requestData, the ddq screen's list as updateFloatButton / initData / loadData;
 * each pair does the same.
 */
public interface DdqListPresenter {

    /** Shows the position of the last visible goods over the total on the parent's float button. */
    void setCurrentPosition(int position);

    /** The same as {@link #setCurrentPosition(int)}. */
    void updateFloatButton(int position);

    /** Forgets the loaded goods, so the next load builds the list again. */
    void prepareList();

    /** The same as {@link #prepareList()}. */
    void initData();

    /** 70004 first load (loading view), 70001 refresh. */
    void requestData(int type);

    /** The same as {@link #requestData(int)}. */
    void loadData(int type);
}
