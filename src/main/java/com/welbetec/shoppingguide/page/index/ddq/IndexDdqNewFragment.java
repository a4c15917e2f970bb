/*
 * A fragment that inflates its layout, shares some of its views through static fields and leaves
 * data loading to a presenter built with itself. initViews inflates the layout and stores the
 * float-button, coordinator and app bar views in statics. setupAppBarListener uses the stored
 * appBarLayout, so initViews must have run first; it records each app bar offset in
 * verticalOffset, marks the view prepared and calls lazyLoad. lazyLoad asks the presenter to load
 * only while the page is visible, prepared and its pager still has no adapter. f() unbinds the
 * injected fields and clears the statics.
 */
package com.welbetec.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.p;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.welbetec.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    private DdqActivityPresenter presenter;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static, so every instance shares these. Each inflation overwrites them, and the getters
     * return null until initViews has run and again once f() has let the view go.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest offset written by the app bar listener, shared by all instances; it stays 0 until the
     * first callback.
     */
    public static int verticalOffset = 0;

    /** 浮动按钮 **/
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /** 其他使用控件 **/
    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Gives false only for KEYCODE_BACK and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return true;
    }


    /**
     * Puts the given tag into a new Bundle under the key "tag" and passes that bundle to g before
     * returning the new fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment targetFragment = new IndexDdqNewFragment();
        targetFragment.g(bundle);
        return targetFragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // lazyLoad calls loadData on this field, so initPresenter must have run before the first
        // load.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() { // 仅在 ViewPager 尚未设置适配器时加载
        // Both flags must be true. For example, a page that is visible but not yet prepared
        // returns here without loading, and the lazyLoad call made after isPrepared is set does
        // the work.
        if (!visibleToUser || !isPrepared) {
            return;
        } else {
            try {
                // Once the pager has an adapter, further calls skip loading, so showing the page
                // again does not reload it; a null pager skips loading as well.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception from loadData is logged with its text and not rethrown.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // onPageHide passes the same page name to onPageEnd, so the start and end statistics calls
        // pair up.
        StatService.onPageStart(j(), "咚咚抢");
        // XCJ 页面统计
        i.b(this.getClass().getSimpleName() + "_" + "咚咚抢");
        PageStatistics.recordPageView(E_(), "咚咚抢");
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        // The end calls are sent only while isPageStarted is set, so a hide with no started page
        // sends no end event.
        if (isPageStarted) {
            // 页面统计
            StatService.onPageEnd(j(), "咚咚抢");
            // XCJ 页面统计
            i.d();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupAppBarListener() {
        appBarLayout.a(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Each callback overwrites the previous offset, so the field holds only the most
                // recent value.
                IndexDdqNewFragment.verticalOffset = offset;
            }
        });

        // isPrepared must be set before lazyLoad runs, because lazyLoad returns at once while it
        // is false.
        isPrepared = true; // 视图已准备好
        lazyLoad(); // 初始化子页面
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container. The lookups below search this
        // root, and findViewById gives null for any id the layout lacks.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // setupAppBarListener and the static getters read these two fields, so appBarLayout must
        // be found here before the listener is attached.
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void f() {
        super.f();
        // Nulls the @Bind fields. Their getters return null afterwards, and so do the static
        // views', which would otherwise keep the view tree and its activity alive.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    //获取标签栏背景布局
    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    //对外提供ViewPager对象
    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        // hostActivity is inherited from the base fragment rather than set in this class.
        return hostActivity;
    }

    @Override
    public p getSupportFragmentManager() {
        return m();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
