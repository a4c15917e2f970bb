/*
 * Drives the pin web screen from its intent. loadPage wires WebPageClient to the web view and its
 * progress, swipe, loading and error widgets, then starts the first load. refreshPage relies on
 * that wiring to end the refresh.
 */
package com.welbetec.shoppingguide.page.pin.presenter;

import android.content.Intent;
import android.view.View;

import com.welbetec.shoppingguide.page.pin.PinWebView;
import com.welbetec.shoppingguide.ui.web.WebPageClient;

/**
 * Loads the pin web page: the progress bar follows the load, the loading view goes when the page
 * is loaded, a load error shows the error view whose button loads again, and a refresh ends when
 * the reload finishes.
 */
public class PinWebPresenter implements PinWebContract {

    private final PinWebView view;

    public PinWebPresenter(PinWebView view) {
        this.view = view;
    }

    @Override
    public void loadPage() {
        final Intent intent = view.getHostActivity().getIntent();
        view.getTitleView().setText(intent.getStringExtra(EXTRA_TITLE));
        WebPageClient.setUp(view.getWebView(), view.getProgressBar(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorLayout(), view.getReloadButton(), new Runnable() {
                    @Override
                    public void run() {
                        view.getWebView().loadUrl(intent.getStringExtra(EXTRA_URL));
                    }
                });
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(intent.getStringExtra(EXTRA_URL));
    }

    @Override
    public void refreshPage() {
        // Reloads whatever the web view shows now, which can differ from the intent's address once
        // links were followed.
        view.getWebView().reload();
    }
}
