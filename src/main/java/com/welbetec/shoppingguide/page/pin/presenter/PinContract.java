package com.welbetec.shoppingguide.page.pin.presenter;

/**
 * What the pin screen asks of its presenter.
 */
public interface PinContract {

    /** Shows the title and a tab and list page per pin category. */
    void start();
}
