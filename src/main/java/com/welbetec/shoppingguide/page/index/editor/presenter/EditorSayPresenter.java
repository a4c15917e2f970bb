package com.welbetec.shoppingguide.page.index.editor.presenter;

/**
 * Drives the editor page's web view.
 */
public interface EditorSayPresenter {

    /** Sets up the web view: progress, error view and its reload, end of refresh. */
    void initWebView();

    /** Loads the editor page address that the server gives. */
    void loadData();

    /** Reloads the page and ends the refresh. */
    void refresh();
}
