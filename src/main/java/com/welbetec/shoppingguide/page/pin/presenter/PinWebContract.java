/*
 * Names the two intent keys shared by the code that opens the pin web screen and by that screen's
 * presenter.
 */
package com.welbetec.shoppingguide.page.pin.presenter;

/**
 * What the pin web screen asks of its presenter. The screen is started with the web address in
 * {@link #EXTRA_URL} and the title in {@link #EXTRA_TITLE}.
 */
public interface PinWebContract {

    /**
     * Read each time the page is loaded, and again on a reload after an error.
     */
    String EXTRA_URL = "intent_url";
    String EXTRA_TITLE = "intent_title";

    /** Shows the title and loads the address that the intent carries. */
    void loadPage();

    /** Loads the page again; the refresh ends when the load finishes. */
    void refreshPage();
}
