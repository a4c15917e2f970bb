/*
 * Activity that shows a page in an AdvancedWebView inside a pull-to-refresh layout and leaves the
 * loading to a PinWebPresenter. onCreate binds the annotated views, and onContentReady attaches
 * the refresh and back-control listeners and asks the presenter to load the page. The presenter
 * reaches the web view, title, progress bar and the loading and error views through the PinWebView
 * getters. Pulling down calls refreshPage, the hardware back key steps back through web history
 * while there is any, and the on-screen back control finishes the activity.
 */
package com.welbetec.shoppingguide.page.pin;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebContract;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebPresenter;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.util.PageStatistics;

import im.delight.android.webview.AdvancedWebView;

public class PinWebActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener,
        PinWebView {

    @Bind(R.id.linear_pin_web_back)
    LinearLayout linear_pin_web_back;

    @Bind(R.id.tv_pin_web_title)
    TextView tv_pin_web_title;

    @Bind(R.id.img_pin_web_title)
    ImageView img_pin_web_title;

    @Bind(R.id.progress_webview_ad)
    ProgressBar progressWebViewAd;

    @Bind(R.id.swipe_target)
    AdvancedWebView webviewNative;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 重新加载
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Steps back one entry in the web view's history if there is one, and otherwise closes the
     * activity.
     */
    private void goBackOrFinish() {
        if (webviewNative.canGoBack()) {
            webviewNative.goBack();
        } else {
            finishPage();
        }
    }

    // ----- 生命周期 -----//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields stay null until this binding, so code reached from super.onCreate cannot use
        // them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed after the superclass tear-down so that its resources go with
        // the activity.
        super.onDestroy();
        // 销毁
        webviewNative.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this page under a fixed name with the statistics helper on every resume, so
        // coming back to the page counts again.
        PageStatistics.recordPage(getApplicationContext(), "\u805a\u5212\u7b97\u62fc\u56e2");
    }

    @Override
    protected void onPreInit() {
    }

    @Override
    protected void resetTitle() {
        // The inherited title is cleared to an empty string. The heading widgets are exposed
        // separately through getTitleView and getTitleImage.
        title = "";
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        // Needs both the bound views and the presenter from createPresenter. The refresh listener
        // is attached before the first load is requested.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.loadPage();
        linear_pin_web_back.setOnClickListener(this);
    }

    @Override
    public AdvancedWebView getWebView() {
        return webviewNative;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onClick(View view) {
        // Only the back control is handled, and pressing it closes the activity at once without
        // walking the web history, unlike the back key.
        switch (view.getId()) {
            case R.id.linear_pin_web_back:
                finishPage();
                break;
            default:
                break;
        }
    }

    /*
     * 返回键控制
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the web view has history, going one page back. With no
        // history, the key falls through to the superclass default.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewNative.canGoBack()) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishPage() {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pin_web;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public ImageView getTitleImage() {
        return img_pin_web_title;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressWebViewAd;
    }

    @Override
    public TextView getTitleView() {
        return tv_pin_web_title;
    }

    @Override
    public void onRefresh() {
        presenter.refreshPage();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Assigned by createPresenter and used without a null check in onContentReady and onRefresh.
     */
    private PinWebContract presenter;

    @Override
    public void createPresenter() {
        this.presenter = new PinWebPresenter(this);
    }

}
