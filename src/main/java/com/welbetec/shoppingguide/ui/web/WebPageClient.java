/*
 * Ties a web view to its progress bar, loading, error and refresh views. setUp installs this
 * client for page events and a chrome client for progress. The reload button resets the views,
 * then runs the caller's reload. loadFailed is shared between the page callbacks: onPageStarted
 * clears it, a main-frame error sets it, and onPageFinished shows either the page or the error
 * view from it.
 */
package com.welbetec.shoppingguide.ui.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Follows the loads of a web page: the progress bar follows the load, the loading view (where the
 * page has one) goes and the refresh ends when a load finishes, a failed load shows the error view
 * in place of the page, and the error view's button loads again.
 */
public class WebPageClient extends WebViewClient {

    private final View loadingView;
    private final View errorView;
    private final SwipeToLoadLayout swipeLayout;
    /**
     * Whether the current load's main frame failed; valid from onPageStarted to onPageFinished.
     */
    private boolean loadFailed;

    private WebPageClient(View loadingView, View errorView, SwipeToLoadLayout swipeLayout) {
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.swipeLayout = swipeLayout;
    }

    /** Sets up the web view; {@code loadingView} may be null, {@code reload} loads the page again. */
    public static void setUp(WebView webView, final ProgressBar progressBar, SwipeToLoadLayout swipeLayout,
                             final View loadingView, final View errorView, Button reloadButton, final Runnable reload) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(loadingView, errorView, swipeLayout));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                progressBar.setProgress(progress);
                // The bar shows below 100 and hides at 100, so a new load brings it back once
                // progress starts again.
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view and shows the loading view before reload runs; the web view
                // stays as the last onPageFinished left it until the next one.
                errorView.setVisibility(View.GONE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                reload.run();
            }
        });
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Cleared for each load, so an earlier failure does not hide a later page that loads.
        loadFailed = false;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Failures of images, scripts and other subresources are ignored; only the main frame
        // counts.
        if (request.isForMainFrame()) {
            loadFailed = true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
        errorView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the web view's space in the layout while the error view
        // shows.
        webView.setVisibility(loadFailed ? View.INVISIBLE : View.VISIBLE);
    }
}
