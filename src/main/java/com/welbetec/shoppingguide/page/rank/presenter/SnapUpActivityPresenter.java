/*
 * The single entry point the rank screen calls; implemented by SnapUpActivityPresenterImpl.
 */
package com.welbetec.shoppingguide.page.rank.presenter;

/**
 * Loads the rank screen: its title, and a tab and list page per rank category.
 */
public interface SnapUpActivityPresenter {
    void start();
}
