package com.welbetec.shoppingguide.page.pin.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welbetec.shoppingguide.page.pin.PinWebView;

/**
 * Loads the pin web page: the progress bar follows the load, the loading view goes when the page
 * is loaded, a load error shows the error view whose button loads again, and a refresh ends when
 * the reload finishes.
 */
public class PinWebPresenter implements PinWebContract {

    private final PinWebView view;
    private boolean loadFailed;

    public PinWebPresenter(PinWebView view) {
        this.view = view;
    }

    @Override
    public void loadPage() {
        Intent intent = view.getHostActivity().getIntent();
        view.getTitleView().setText(intent.getStringExtra(EXTRA_TITLE));
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new PageClient());
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorLayout().setVisibility(View.GONE);
                view.getLoadingLayout().setVisibility(View.VISIBLE);
                view.getWebView().loadUrl(intent.getStringExtra(EXTRA_URL));
            }
        });
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(intent.getStringExtra(EXTRA_URL));
    }

    @Override
    public void refreshPage() {
        view.getWebView().reload();
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            loadFailed = false;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getSwipeLayout().setRefreshing(false);
            view.getErrorLayout().setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            view.getWebView().setVisibility(loadFailed ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
