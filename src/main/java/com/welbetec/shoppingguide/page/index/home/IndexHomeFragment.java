/*
 * Drives the home screen: a tab strip over a paging view of categories, a pop-up grid for picking
 * a category, a search entry, a link to BrowseGoodsActivity, and floating buttons and ad views.
 * initLayout finds some views by id and keeps them in static fields, while ButterKnife fills the
 * annotated fields in onCreateView. initView then wires the listeners and asks the HomePresenter,
 * created in initPresenter, to set up tabs, search and the float ad. The static helpers
 * (togglePop, resumeTodayPage, handleBackKey, refreshFloatBtns) act on those static fields, so
 * they need an instance to have stored its views and presenter first.
 */
package com.welbetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.cache.push.CategoryIdStore;
import com.welbetec.shoppingguide.model.db.Today_Classify;
import com.welbetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.welbetec.shoppingguide.page.index.aindex.IndexActivity;
import com.welbetec.shoppingguide.page.index.home.events.HomePresenter;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.ui.widget.DragFloatView;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.MyGridView;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.DensityUtil;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

import java.util.List;

/**
 * 主页 Fragment
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    /**
     * These views are static so the static helpers can reach them without an instance. Each
     * instance's initLayout overwrites them with views from its own layout.
     */
    private static LinearLayout linearFloatToTop, linearTitleTodayNew, linearFloatBtnNum;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    private static ImageView imgTodayDeploy;
    private static View viewCutLine, viewPopClose;
    private static MyGridView gridTodayDeploy;

    /**
     * togglePop replaces rotateAnim and popGridAnim on each open or close. Only the closing
     * popGridAnim gets a listener, and that listener hides the pop layout.
     */
    private static Animation rotateAnim, popGridAnim, popLayoutAnim;
    private static TextView tvTodayChoseType;
    /**
     * Reachable from outside the class as well as through getViewPager. Both resumeTodayPage and
     * showPage page it by index.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;
    /**
     * resumeTodayPage recomputes this on each call, and f resets it to false.
     */
    public static boolean todayPopActive = false;
    /**
     * 0 while the category pop-up is closed and 1 while it is open. togglePop writes it, and the
     * deploy-button click reads it to decide whether to open or close.
     */
    private static int popState;
    /**
     * Holds the presenter of whichever instance last ran initPresenter, which is what
     * refreshFloatBtns and setupPopGrid use.
     */
    private static HomePresenter homePresenter;

    public static View getDividerView() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    /**
     * Returns the static grid, so the value reflects the most recent initLayout rather than only
     * this instance's own layout.
     */
    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeploy;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }


    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public m getFragment() {
        return this;
    }


    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Needs initPresenter to have run first, because homePresenter stays null until then.
     */
    public static void refreshFloatBtns() {
        homePresenter.refresh();
    }

    /**
     * 从推送进入时，切换到推送指定分类所在的页
     */
    public static void resumeTodayPage() {
        // Becomes true only when the pop layout has been found and IndexActivity reports an entry
        // from a push. Otherwise the whole method does nothing.
        todayPopActive = layoutTodayPop != null && IndexActivity.isFromPush;

        if (todayPopActive) {
            togglePop(false);

            // Stays 0 when no category matches, so an unknown or missing push id lands on the
            // first page.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = HomePresenter.todayClassifyList;

            LogUtil.d("push-todayClassifyList-->" + todayClassifyList.size());

            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String push_cid = CategoryIdStore.getCid();

                // Each cid is turned into a string before it is compared with the stored id. The
                // loop does not stop at a match, so with duplicate cids the last matching index
                // wins. For example, cids 5, 8, 12 with a stored "8" give page 1.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(push_cid)) {
                        currentPage = i;
                    }
                }
            }

            LogUtil.d("push-currentPage-->" + currentPage);

            // The push flag is cleared before paging, so later calls do nothing until the flag is
            // set again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop-up first, then moves the pager to the chosen index with animation. Grid
     * positions map straight to page indexes.
     */
    private void showPage(int currentPage) {
        togglePop(false);
        viewPager.setCurrentItem(currentPage, true);
    }


    private IndexHomeFragment.OnPageVisibilityListener visibilityListener;

    /**
     * Receives true from onVisible and false from onInvisible whenever a listener is set.
     */
    public interface OnPageVisibilityListener {
        void onVisibilityChanged(boolean isVisibleToUser);
    }

    /**
     * 返回键关闭分类弹层；其他按键一律返回 true
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // For the back key, the result depends on the pop layout: while it is on screen, back
        // closes it and is consumed; otherwise false is returned, so the caller handles back.
        // layoutTodayPop must already be set.
        boolean handled = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (layoutTodayPop.isShown()) {
                    togglePop(false);
                } else {
                    handled = false;
                }
                break;

        }

        return handled;
    }

    /**
     * The grid is rebuilt through the presenter every time the pop-up opens. A tapped cell's
     * position becomes the page index, and the float buttons are hidden.
     */
    private void setupPopGrid() {
        homePresenter.initPopGrid();

        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The pop-up is closed before leaving, so it is not still open when the user comes back.
     */
    private void onSearchClick() {
        i.a(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        homePresenter.toSearch();
    }

    private void onFootClick() {
        i.a(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        Intent intent = new Intent(E_(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Puts the tag in a Bundle under the key "tag" and passes the Bundle to the new fragment
     * through g.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.g(args);
        return fragment;
    }

    private static void togglePop(boolean show) {
        // Opening always runs: it rotates the arrow from 0 to 180, shows the layout with the
        // grid's show animation, sets popState to 1 and hides the float buttons.
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popGridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popGridAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);

        } else {
            // Closing is skipped when the pop layout is not on screen, so calling it twice, or on
            // an already closed pop-up, has no effect.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popGridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popGridAnim);
                popLayoutAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popGridAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The pop layout is hidden only once the grid has finished animating out,
                        // so the layout stays visible during the animation.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 right away, before the animation ends, so a quick second tap
                // on the deploy button opens the pop-up again.
                popState = 0;
            }
        }

    }

    /**
     * initView calls several presenter methods, so this must set homePresenter before initView
     * runs.
     */
    @Override
    public void initPresenter() {
        homePresenter = new HomePresenter(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {

        // The custom tab is inflated into the tab container and then looked up inside it;
        // tabLayout is null until this line runs.
        tab.addView(LayoutInflater.from(j()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The offset is 28 dp turned into pixels and negated before it is passed to the tab
        // layout.
        int scrollOffset = -DensityUtil.dp2px(28.0);

        tabLayout.setScrollOffset(scrollOffset);

        // Presenter setup comes after tabLayout is assigned, because getTabLayout hands that field
        // to the presenter.
        homePresenter.initTabs();
        homePresenter.refresh();
        homePresenter.initSearch();
        homePresenter.initFloatAd();

        // Both title views share onClick, which picks search or BrowseGoodsActivity by view id.
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // Each new view starts with the pop-up marked closed, since popState is static and could
        // still hold 1 from an earlier view.
        popState = 0;

        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popState chooses the action: 0 rebuilds the grid and opens the pop-up, and 1
                // closes it and makes the pager non-focusable.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    setupPopGrid();
                    togglePop(true);
                } else
                if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void a(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                // Position 0 gives the pick-tab label the name-label color, and every other
                // position gives it the big-title color.
                if (position == 0) {
                    tv_tab_pick.setTextColor(j().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(j().getResources().getColor(R.color.color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then shows page 0.
                tabLayout.scrollTo(0, 0);
                showPage(0);
            }
        });


    }


    /**
     * 初始化布局
     */
    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the views kept in static fields are found by hand here; the annotated fields come
        // from ButterKnife in onCreateView.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /*----------接口定义的控件----------*/
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;// 可滑动浮动广告的容器（也就是自定义的 ViewGroup）
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;// 分割线
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;// 浮动广告的关闭按钮
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;// 浮动广告的内容 View

    /**
     * Set in initView from the inflated custom tab layout; null before initView runs.
     */
    private CustomTabLayout tabLayout;

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /*----------接口定义的控件----------*/

    @Override
    public void G_() {
        super.G_();
        com.welbetec.shoppingguide.util.log.LogUtil.d("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void f() {
        // Unbinds the annotated views, sets the stored category id to "-1" and clears
        // todayPopActive, so a later push check starts fresh.
        super.f();
        ButterKnife.unbind(this);
        CategoryIdStore.setCid("-1");
        todayPopActive = false;
        com.welbetec.shoppingguide.util.log.LogUtil.d("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        i.b(getClass().getSimpleName() + "_" + "首页");
        PageStatistics.trackPage(E_(), "首页");
        com.welbetec.shoppingguide.util.log.LogUtil.d("IndexTodayNewsFragment_onVisible--START-->tab_today");
        // 当前 Fragment 是 Today
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The tracking call and the log run only once isPrepared is true.
        if (isPrepared) {
            i.d();
            com.welbetec.shoppingguide.util.log.LogUtil.d("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class; the annotated fields stay null until
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);// 需要在这里提前 bind()
        com.welbetec.shoppingguide.util.log.LogUtil.d("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the two title views registered in initView reach here. Any other id matches no case
        // and does nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }
}
