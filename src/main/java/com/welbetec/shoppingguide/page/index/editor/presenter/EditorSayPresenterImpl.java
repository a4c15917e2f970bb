/*
 * Shows the editor page in a web view. initWebView wires the web view, the progress, refresh and
 * error views, and a reload that runs loadData. loadData fetches the page address off the main
 * thread and loads it. refresh reloads whatever page is current.
 */
package com.welbetec.shoppingguide.page.index.editor.presenter;

import android.view.View;

import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.editor.IndexEditorView;
import com.welbetec.shoppingguide.ui.web.WebPageClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the editor page's address from the API (route editor/say) and loads it in the web view;
 * a failed fetch or load shows the error view, whose button fetches and loads again.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final IndexEditorView view;

    public EditorSayPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        // The error button's runnable calls loadData, so a retry fetches the address again rather
        // than reloading the last page.
        WebPageClient.setUp(view.getWebView(), view.getProgressBar(), view.getSwipeToLoadLayout(), null,
                view.getLinearErrorReload(), view.getErrorReloadButton(), new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
    }

    @Override
    public void loadData() {
        ApiClient.create(ApiClient.BASE_URL).getEditorSayUrl(RequestParams.forRoute(view.getActivity(), "editor/say"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                        // The answer's data is used as the address as it stands.
                        view.getWebView().loadUrl(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch only shows the error view; nothing in this class hides it
                        // again.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void refresh() {
        view.getWebView().reload();
        // The refresh spinner stops right after the reload starts, not when the page has loaded.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
