/*
 * Shows a two-level category browser: a vertical tab strip of top-level categories beside a
 * vertical pager of sub-category pages, topped by a search bar whose hint comes from the home
 * page's hot searches. initView stores the tab strip, pager and activity in static fields and
 * calls lazyLoad, which requests categories only when the fragment is visible, its view is created
 * and the pager has no adapter yet. loadCategories installs an empty pager adapter, then requests
 * the data on an io thread. On the main thread it maps each response entry to one tab and one page
 * and passes them to setupTabs and setSubCategories. Pull to refresh and the reload button both
 * rerun loadCategories, and f() unbinds the views and releases the statics.
 */
package com.welbetec.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.index.category.util.CategoryUtil;
import com.welbetec.shoppingguide.page.index.category.util.DimenUtil;
import com.welbetec.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.welbetec.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.welbetec.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.welbetec.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.welbetec.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.welbetec.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.welbetec.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.welbetec.shoppingguide.page.index.home.events.HomePresenter;
import com.welbetec.shoppingguide.page.search.GoodsSearchProActivity;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.util.log.DensityUtil;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view and activity fields below are static so the static setupTabs and setSubCategories can
 * reach them. Every instance shares them, the last initView to run wins, and f() lets them go.
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.b_2 {

    /**
     * Set only by initView; setListeners ties these two together so that a tab selection and a
     * pager swipe each update the other.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    /**
     * A new instance replaces this on every loadCategories call, and setSubCategories fills it.
     */
    static CategoryLevel2FgAdapter categoryAdapter;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    static FragmentActivity activity;
    /**
     * Set by updateSearchHint and read by the search bar click, which puts a default entry here
     * when the name is null or empty.
     */
    Goods_Search_Hot_New hotSearch;


    /**
     * The argument bundle is empty, and nothing in this class reads it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 搜索框内容从首页热搜数据获取
     */
    private void updateSearchHint() {
        // Once f() has unbound the views, tvSearch is null and the hint is left alone.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotHomeSearchList = HomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotHomeSearchList.size());
            // Starting from a blank entry gives the name lookup an object even when no hot search
            // has assign 1. The loop keeps the last match, so entries with assign 0, 1, 1 leave
            // the third.
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New search : hotHomeSearchList) {
                if (search.getAssign() == 1) {
                    hotSearch = search;
                }
            }
            String searchKeyword = hotSearch.getName();
            // TextUtils.isEmpty covers both null and "", so a blank entry falls back to the fixed
            // default text.
            if (!TextUtils.isEmpty(searchKeyword)) {
                tvSearch.setText(searchKeyword);
            } else {
                tvSearch.setText("搜索");
            }
        }

    }

    @Override
    protected void initListeners() {
        /**
         * 跳转到搜索页
         */
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // If the hint has a real name, that entry is passed to the search page. Otherwise
                // the default entry below is built with type 0 and assign 1 and passed under the
                // same key.
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    // Storing the default in hotSearch means the next click takes the first
                    // branch.
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });
        // A pull to refresh arrives at f_, which reruns loadCategories.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // setListeners reads the static tabLayout and viewPager, so initView must already have set
        // them.
        setListeners();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // This static is shared by every instance, and setupTabs and the search click both read
        // it.
        activity = (FragmentActivity) getActivity();

        // The flag is set before lazyLoad so that its guard passes when the fragment is already
        // visible. If it is not visible yet, the load waits for a later lazyLoad call.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true: the fragment is visible and its view exists.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        updateSearchHint();//动态更新搜索框搜索词
        try {
            // loadCategories sets an adapter as one of its first steps, so once it has run, later
            // visibility changes skip the request. Refresh and reload do not pass through this
            // check.
            if (viewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            // Only the adapter check and the request setup are inside the try, so an exception in
            // updateSearchHint is not caught here.
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name here matches the one passed to onPageEnd in onInvisible, so start and end
        // are recorded under the same name.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        i.b(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only when a start has been recorded, so the page tracking calls
        // stay paired.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                i.d();

            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    private void setListeners() {
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tabView, int position) {
                // Selecting a tab moves the pager to the page with the same index. This works
                // because loadCategories builds tabs and pages in the same order.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tabView, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.f() {
            @Override
            public void a(int state) {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                // A swipe that settles on a new page selects the tab with the same index, keeping
                // the strip in step with the pager.
                tabLayout.setTabSelected(position);
            }
        });
    }

    private void loadCategories() {
        // INVISIBLE keeps the content's space in the layout while it is hidden behind the loading
        // view.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        final List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
        // The adapter starts with an empty list, so the pager shows no pages until
        // setSubCategories hands over the parsed data. Each call replaces the previous adapter.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel2BaseList);
        viewPager.setAdapter(categoryAdapter);
        // The 80 dp gap is converted to pixels, and the gap between pages is painted white.
        viewPager.setPageMargin(DensityUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // A reload from the error panel hides the panel again before the new request goes out.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.param("home/agg-class"));
        params.put("type", RequestParams.param("0"));
        // The parameters are signed with the current activity. The request runs on an io thread
        // and the callbacks run on the main thread, so they may touch views.
        ApiClient.create("http://api.shop.example/").getCategoryPro(RequestParams.signedParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        // An answer after f() has unbound the views goes to showErrorView, which
                        // then changes nothing.
                        if (response != null && null != linearLoading) {
                            LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                            // Each data entry is one top-level category.
                            List<ResponseCategoryPro.DataBean> dataBeanList = response.getData();
                            List<CategoryLevel1> level1List = new ArrayList<>();
                            List<CategoryLevel2Base> level2BaseList = new ArrayList<>();
                            CategoryLevel1 level1;
                            CategoryLevel2Base categoryLevel2Base;
                            CategoryLevel2 categoryLevel2;
                            //加载了数据后，才将loading隐藏，然后显示一级分类和对应的二级分类
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean dataBeanCategoryLevel1 = dataBeanList.get(i);
                                level1 = new CategoryLevel1();
                                level1.setC_id(dataBeanCategoryLevel1.getCid());
                                level1.setTitle(dataBeanCategoryLevel1.getName());
                                level1List.add(level1);
                                String name = dataBeanCategoryLevel1.getName();
                                categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                                // A non-empty name adds a type 4 item for the category itself, and
                                // only then are the base's id and name set. A nameless entry still
                                // adds a tab and a page.
                                if (!CategoryUtil.isEmpty(name)) {
                                    categoryLevel2Base.setC_id(dataBeanCategoryLevel1.getCid());
                                    categoryLevel2Base.setC_name(name);
                                    categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);//父分级
                                    categoryLevel2.setC_id(dataBeanCategoryLevel1.getCid());
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBeanCategoryLevel1.getName());
                                    categoryLevel2.setJump_type(dataBeanCategoryLevel1.getJump_type());
                                    categoryLevel2.setJump_value(dataBeanCategoryLevel1.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                String pic = dataBeanCategoryLevel1.getBanner();
                                // A non-empty banner adds a type 2 item carrying the picture,
                                // after the name item.
                                if (!CategoryUtil.isEmpty(pic)) {
                                    categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);//父分级
                                    categoryLevel2.setC_id(dataBeanCategoryLevel1.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBeanCategoryLevel1.getName());
                                    categoryLevel2.setPic(pic);
                                    categoryLevel2.setJump_type(dataBeanCategoryLevel1.getJump_type());
                                    categoryLevel2.setJump_value(dataBeanCategoryLevel1.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeanList = dataBeanCategoryLevel1.getSub_class();
                                // Each sub class adds a type 1 item with its own name, icon and
                                // jump values but the parent's cid. For example, an entry with a
                                // name, a banner and three sub classes yields five items of types
                                // 4, 2, 1, 1, 1.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClass : subClassBeanList) {
                                    categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);//父分级
                                    categoryLevel2.setC_id(dataBeanCategoryLevel1.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClass.getName());
                                    categoryLevel2.setPic(subClass.getIcon());
                                    categoryLevel2.setJump_type(subClass.getJump_type());
                                    categoryLevel2.setJump_value(subClass.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                                level2BaseList.add(categoryLevel2Base);
                            }
                            //将获取的一级分类放到adapter侧边栏调用
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // Stops the spinner that a pull to refresh started.
                            mSwipeToLoadLayout.setRefreshing(false);
                            // Tabs are set first, then the pages are handed to the adapter
                            // installed at the start of this load.
                            setupTabs(level1List);
                            //将获取的二级分类放到adapter正文内容调用
                            setSubCategories(level2BaseList);
                        } else {
                            // This path is taken on a null response as well as when the views are
                            // already unbound.
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request also ends in the error panel, with its reload button
                        // active.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorView() {
        // This check makes the method do nothing once the views have been unbound.
        if (null != linearErrorReload) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            mSwipeToLoadLayout.setRefreshing(false);
            // Each call replaces the button's earlier listener. The reload reruns the whole load,
            // which hides the panel and shows the loading view again.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    public static void setupTabs(List<CategoryLevel1> list) {
        // Every tab gets a fixed height of 45 dp, converted by DimenUtil.
        tabLayout.setTabHeight(DimenUtil.dp(45.0F));
        // A new tab adapter is built on each call from the static activity and the given list.
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, list);
        tabLayout.setTabAdapter(tabAdapter);
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // For example, KEYCODE_BACK returns false and any other key code returns true; the event
        // is not read.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public static void setSubCategories(List<CategoryLevel2Base> list) {
        // This is null before the first load and after f(), and in those cases the list is
        // dropped.
        if (categoryAdapter != null) {
            categoryAdapter.setData(list);
        }
    }

    @Override
    public void f_() {
        // A refresh skips lazyLoad's adapter check and rebuilds everything, including a new pager
        // adapter.
        loadCategories();
    }

    @Override
    public void G_() {
        super.G_();
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void f() {
        // After unbind the bound view fields are null. updateSearchHint, showErrorView and the
        // answer check for that, so the static views and activity can go as well.
        super.f();
        ButterKnife.unbind(this);
        // With these cleared, setSubCategories ignores its input until loadCategories runs again.
        tabLayout = null;
        viewPager = null;
        categoryAdapter = null;
        activity = null;
    }
}
