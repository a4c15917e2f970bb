package com.welbetec.shoppingguide.page.index.personal.presenter;

/**
 * Drives the personal page: the user, the entry rows, share and the update check.
 */
public interface IndexPersonalPresenter {

    /** Wires the login prompt and shows the app's version and the user that the device keeps. */
    void init();

    /** Shows the user's name, logo and saved money from the server. */
    void loadData();

    /** Shows the user that the device keeps, or the login prompt. */
    void refresh();

    /** 20005 favourites, 20006 footprint, 20007 suggestion, 20008 service, 20009 about, 20010 help. */
    void openPage(int code);

    /** 30001 cart, 30002 orders, shown by the trade service. */
    void openTradePage(int code);

    /** Shares the app's link through Android's share intent. */
    void shareApp();

    /** Compares the app's version with the server's newest and shows the result. */
    void checkUpdateOld();

    /** As checkUpdateOld, then downloads a newer version and shows the download's status. */
    void checkUpdatePro();
}
