/*
 * Shows a web page inside pull-to-refresh on the index page, and hands its views to a presenter
 * through IndexEditorView. createContentView inflates the layout and takes the web view. initViews
 * then sets the title, registers the refresh listener, and has the presenter set up the web view
 * and load data; this requires initPresenter to have created the presenter first. Page resume and
 * pause report the page to the stats service and forward the same events to the web view. Refresh
 * gestures go straight to the presenter.
 */
package com.welbetec.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.editor.presenter.EditorSayPresenter;
import com.welbetec.shoppingguide.page.index.editor.presenter.EditorSayPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//失败图片提醒
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Each instance has its own web view and presenter, which go with it.
     */
    AdvancedWebView webView; //web容器
    private EditorSayPresenter presenter;


    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onVisibleInit() {
        super.onVisibleInit();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexEditorView, so the presenter reaches the views through
        // the getters below; initViews dereferences presenter, so this must run before it.
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (ai && !isPrepared) {
        }
    }
    /***页面恢复与暂停的处理***/
    @Override
    protected void onPageResume() {
        super.onPageResume();
        // The page label here must match the one passed to onPageEnd in onPagePause, or the start
        // and end reports will not pair up.
        StatService.onPageStart(j().getApplicationContext(), "小编说");
        i.b(getClass().getSimpleName()+"_小编说");
        // webView is set only in createContentView, so a resume that comes before the layout is
        // inflated skips it.
        if (webView!=null){
            webView.onResume();
        }
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // The whole pause path sits in one try, so a failure in the stats calls is logged and the
        // web view's onPause call after it is skipped.
        try {
            StatService.onPageEnd(j(), "小编说");
            i.d();
            if (webView!=null){
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.e("IndexPersonalFragment-->"+e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The web view is set up before loadData so the first load runs with the presenter's
        // configuration.
        presenter.initWebView();
        presenter.loadData();
    }

    @Override
    public Activity getActivity() {
        // Returns the mActivity field kept by the base class instead of calling the framework
        // getter.
        return mActivity;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The view with id swipe_target must be an AdvancedWebView, or this cast throws
        // ClassCastException.
        webView = (AdvancedWebView) mRootView.findViewById(R.id.swipe_target);
        // The flag is set before lazyLoad is called so that lazyLoad sees the layout as ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound view fields. webView and presenter keep their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {//刷新
        // Delegates the refresh to the presenter; stopping the refresh indicator is up to the
        // presenter through getSwipeToLoadLayout.
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        // Handed to the presenter to show page load progress.
        return progressBarWeb;
    }

    @Override
    public Button getErrorReloadButton() {
        // Returns the bound field, which is null after onDestroyView has unbound the views.
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }
}
