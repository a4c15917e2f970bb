package com.welbetec.shoppingguide.page.index.ddq.presenter;

/**
 * Loads a ddq page: the rounds in its indicator and a list page per round in its pager. The index
 * page calls it as loadData, the ddq screen as initData; both do the same.
 */
public interface DdqActivityPresenter {

    /** Fetches the rounds (loading view until they come, error view with reload) and shows them. */
    void loadData();

    /** The same as {@link #loadData()}. */
    void initData();
}
