/*
 * Hosts the 九块九 page as a child fragment whose presenter, built with this fragment as its
 * NineNewView, loads the data. inflateViews inflates the layout and stores the swipe, coordinator
 * and app-bar views in static fields. initView then builds the tab strip, wires refresh to f_,
 * finds the float buttons and sets prepared before calling loadDataIfReady, so inflateViews must
 * run first. The first load needs visible, prepared and a pager with no adapter, while a refresh
 * calls presenter.refreshData. f() unbinds the ButterKnife fields and nulls the static views.
 */
package com.welbetec.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.b_2;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.welbetec.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.xckj.stat.sdk.b.i;

/**
 * Describe: 新版·九块九
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, NineNewView, b_2 {

    /**
     * Created in initPresenter with this fragment as its view; loadDataIfReady and f_ both call
     * it, so initPresenter must run before either of them.
     */
    NineNewPresenter presenter;
    /**
     * Static: every instance shares this field, and each inflateViews call replaces it with the
     * newest layout's view; f() lets it go with the view. The same holds for coordinatorLayout,
     * appBarLayout and the float-button views; verticalOffset is only replaced.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    // 分类导航
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * Only a container: initView inflates layout_indicator_tab_nine_new into it and reads
     * tabLayout from there.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by ButterKnife; it stays null until initView runs and is not cleared by f().
     */
    private CustomTabLayout tabLayout;
    //ViewPager
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    // 加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 加载错误
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //悬浮按钮
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    /**
     * These static getters let other code reach the float buttons without a fragment instance;
     * they return null before initView and after f().
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset from the app-bar listener: 0 when fully expanded and negative once
     * scrolled up; f() does not reset it.
     */
    public static int verticalOffset = 0;

    /**
     * Returns false only for KEYCODE_BACK; for example, KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * The tag goes into a new Bundle under the key "tag", and that Bundle is passed to g before
     * the fragment is returned.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment newInstance = new IndexNineNewFragment();
        newInstance.g(bundle);
        return newInstance;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void B_() {
        super.B_();
    }

    @Override
    public void G_() {
        super.G_();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenterImpl(this);
    }

    @Override
    protected void loadDataIfReady() {
        // Both flags must be true: prepared is set at the end of initView, and visible is
        // inherited from the base class.
        if (visible && prepared) {
            try {
                // Only a pager without an adapter triggers FIRST_LOAD, so once an adapter is
                // attached, later calls do nothing; any exception, such as a null viewpager after
                // f(), is swallowed.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(NineNewPresenterImpl.FIRST_LOAD);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // For this class the key becomes "IndexNineNewFragment_九块九", and the page is recorded
        // under "9块9".
        i.b(getClass().getSimpleName() + "_" + "九块九");
        PageStatistics.recordPage(E_(), "9块9");
    }

    @Override
    protected void onVisibleChanged() {
        super.onVisibleChanged();
        if (wasVisible) {
            i.d();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getRecyclerNineNewNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and added explicitly; the
        // findViewById for the tab must follow addView, or it finds nothing.
        indicatorBase.addView(LayoutInflater.from(j()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        //设置大小
        tabLayout.setSizes(14.0F, 14.0F);
        //设置偏移
        tabLayout.setScrollOffset(5);
        // Refresh starts disabled, and only the offset listener below turns it on; both calls rely
        // on inflateViews having already set swipeToLoadLayout and appBarLayout.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);
        // These lookups overwrite the static float-button fields, so the most recently initialized
        // instance's views win.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.a(new AppBarLayout.b_2() {
            @Override
            public void a(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, an offset of 0 (expanded) enables refresh, while an offset of -120
                // disables it.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // prepared is set last so that loadDataIfReady, here or later, only runs after the views
        // above are configured.
        prepared = true;
        loadDataIfReady();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call replaces the three static views with this layout's views, in the same way as
        // for the float buttons.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public p getChildFragmentManager() {
        return m();
    }

    @Override
    public void f() {
        // super.f() runs first, then ButterKnife.unbind clears the eight bound fields through the
        // ViewBinder, and then the statics are nulled; presenter, tabLayout and verticalOffset are
        // kept.
        super.f();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void f_() {
        // Called through the refresh listener registered in initView; it only delegates to the
        // presenter.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // Returns the static field, so the view may belong to another instance, or be null after
        // f().
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void s() {
        super.s();

    }
}
