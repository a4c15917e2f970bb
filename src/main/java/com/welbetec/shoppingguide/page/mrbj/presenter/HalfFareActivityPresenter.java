/*
 * The single entry point the half-fare activity calls; implemented by
 * HalfFareActivityPresenterImpl.
 */
package com.welbetec.shoppingguide.page.mrbj.presenter;

/**
 * Loads the half-fare screen: a tab and a list page per round, the round on now selected.
 */
public interface HalfFareActivityPresenter {
    void loadData();
}
