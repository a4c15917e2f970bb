/*
 * Shows a search page with a search bar, a suggestion list and hot, category and history sections.
 * It inflates fragment_search_dtk, binds these views and hands them to a DtkSearchPresenterImpl
 * through the DtkSearchView getters. Loading happens once, in lazyLoad, after initView has marked
 * the views prepared and the fragment is visible, and presenter.init runs before
 * presenter.loadData. Keywords reach the presenter through searchKeyword. The clipboard check is
 * left to the presenter and runs each time G_ does.
 */
package com.welbetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.welbetec.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.CleanableEditText;
import com.welbetec.shoppingguide.util.common.CoreUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索界面
 */

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        OnItemClickListener,
        DtkSearchView {

  /**
   * Simple class name, passed to StatAgent.onPageStart whenever b runs.
   */
  private static String pageName = DtkSearchFragment.class.getSimpleName();

  //返回键
  @Bind(R.id.linear_left_back)
  LinearLayout linear_left_back;

  //搜索按钮
  @Bind(R.id.linear_right_icon_search)
  LinearLayout linearRightIconSearch;

  //===搜索输入框
//  搜索框背景
  @Bind(R.id.linear_search_keyword_bac)
  LinearLayout linearSearchEditBac;
  //  输入框
  @Bind(R.id.edt_search_keyword)
  CleanableEditText edtSearchKeyword;
  //  搜索文字背景
  @Bind(R.id.linear_search_keyword_tv_bac)
  LinearLayout linearSearchTvBac;
  //  搜索文字
  @Bind(R.id.tv_search_keyword)
  TextView tvSearchKeyword;

  //搜索词列表
  @Bind(R.id.layout_search_word_relative)
  RelativeLayout layout_search_word_relative;
  @Bind(R.id.list_relative_search_word)
  ListView list_relative_search_word;
  //热门、分类、历史记录滚动框
  @Bind(R.id.search_history_scrollview)
  ScrollView searchHistoryScrollview;

  //热搜
  @Bind(R.id.linear_hot_list)
  LinearLayout linearHotList;
  @Bind(R.id.tv_search_hot)
  TextView tvSearchHot;
  @Bind(R.id.flowlayout_search_hot)
  TagFlowLayout flowlayoutSearchHot;

  //热门品类
  @Bind(R.id.linear_category_list)
  LinearLayout linearCategoryList;
  @Bind(R.id.tv_search_category)
  TextView tvSearchCategory;
  @Bind(R.id.flowlayout_search_category)
  TagFlowLayout flowlayoutSearchCategory;

  //搜索历史
  @Bind(R.id.linear_history_list)
  LinearLayout linearHistoryList;
  @Bind(R.id.tv_search_history)
  TextView tvSearchHistory;
  @Bind(R.id.flowlayout_search_history)
  TagFlowLayout flowlayoutSearchHistory;
  //清空历史
  @Bind(R.id.linear_clear_history)
  LinearLayout linearClearHistory;

  private DtkSearchPresenter presenter;

  public static DtkSearchFragment newInstance(String categoryTag) {
    Bundle args = new Bundle();
    // The tag goes into the arguments bundle under category_tag and is handed to g; getHostIntent
    // returns the activity's intent, not this bundle.
    args.putString("category_tag", categoryTag);
    DtkSearchFragment fragment;
    fragment = new DtkSearchFragment();
    fragment.g(args);
    return fragment;
  }

  /**
   * Set by lazyLoad after its first load, so presenter.init and loadData run at most once per
   * fragment instance.
   */
  private boolean hasLoaded = false;  //是否已初始化加载

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // ButterKnife.bind fills the annotated fields from the superclass's root view; until then
    // every one of them is null.
    View rootView = super.a(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void a(Context context) {
    super.a(context);
  }

  /**
   * 加载布局
   */
  @Override
  protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching to container, and the result is kept only in contentView.
    contentView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
  }

  /**
   * 初始化视图
   */
  @Override
  protected void initView() {
    //返回键
    linear_left_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Hides the keyboard only while the edit box is still bound, then finishes the host
        // activity.
        if (edtSearchKeyword != null) {
          CoreUtil.hideInputMethod(edtSearchKeyword, 0);
        }
        activity.finish();
      }
    });
    // Marks the views ready before lazyLoad, which loads only when the fragment is also visible
    // and has not loaded before.
    isPrepared = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    // Presenter.attach
    presenter = new DtkSearchPresenterImpl(this);
  }

  public String getSearchKeyword() {
    // Returns the trimmed text, so "  tea " gives "tea", or an empty string once the edit box is
    // unbound.
    return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public Intent getHostIntent() {
    // Reads the current intent of the host activity, so activity must already be set.
    return activity.getIntent();
  }

  @Override
  public CleanableEditText getSearchEditText() {
    return edtSearchKeyword;
  }

  @Override
  public LinearLayout getSearchTextBackground() {
    return linearSearchTvBac;
  }

  @Override
  public TextView getSearchTextView() {
    return tvSearchKeyword;
  }

  @Override
  public LinearLayout getSearchButton() {
    return linearRightIconSearch;
  }

  /**
   * The section containers, flow layouts and clear button reach the presenter through these
   * getters, and each returns null after unbind.
   */
  @Override
  public LinearLayout getHotListLayout() {
    return linearHotList;
  }

  @Override
  public LinearLayout getCategoryListLayout() {
    return linearCategoryList;
  }

  @Override
  public LinearLayout getHistoryListLayout() {
    return linearHistoryList;
  }

  @Override
  public TagFlowLayout getHotFlowLayout() {
    return flowlayoutSearchHot;
  }

  @Override
  public TagFlowLayout getCategoryFlowLayout() {
    return flowlayoutSearchCategory;
  }

  @Override
  public TagFlowLayout getHistoryFlowLayout() {
    return flowlayoutSearchHistory;
  }

  @Override
  public LinearLayout getClearHistoryButton() {
    return linearClearHistory;
  }

  /**
   * The suggestion container and its ListView are exposed the same way.
   */
  @Override
  public RelativeLayout getSearchWordLayout() {
    return layout_search_word_relative;
  }

  @Override
  public ListView getSearchWordListView() {
    return list_relative_search_word;
  }

  /**
   * 搜索指定关键词
   */
  public void searchKeyword(String keyword) {
    // Ignores null or empty keywords. Otherwise it builds an item with act 1, name and describe
    // both set to the keyword, and shows the keyword in the edit box and the text view. The cursor
    // goes to the end, index 3 for "tea", and the item then goes to presenter.search.
    if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
      Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
      goods_search_hot.setAct(1);
      goods_search_hot.setName(keyword);
      goods_search_hot.setDescribe(keyword);
      edtSearchKeyword.setText(keyword);
      tvSearchKeyword.setText(keyword);
      edtSearchKeyword.setSelection(keyword.length());
      presenter.search(goods_search_hot);
    }
  }

  /**
   * 首次进入加载数据并处理
   */
  @Override
  protected void lazyLoad() {
    // Only the first call made while visible and prepared does any work. init runs before loadData
    // and hasLoaded is set afterward, so a later call, such as one after the fragment becomes
    // visible again, loads nothing.
    if (isUserVisible && isPrepared && !hasLoaded) {
      presenter.init();
      presenter.loadData();
      hasLoaded = true;
    }
  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void B_() {
    super.B_();
  }

  @Override
  public void b(Bundle outState) {
    super.b(outState);
  }

  @Override
  public void f_() {

  }

  @Override
  public void s() {
    super.s();
  }

  @Override
  public void b() {
    super.b();
    // The page start is reported each time b runs, with no statEnabled check.
    StatAgent.onPageStart(pageName);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // The page end is reported only when statEnabled holds.
    if (statEnabled) {
      StatAgent.onPageEnd();
    }
  }

  @Override
  public void G_() {
    super.G_();
    // The presenter checks the clipboard on every G_ call, because unlike AllSearchFragment no
    // resumed flag guards it here.
    presenter.checkClipboard();
  }

  @Override
  public void f() {
    super.f();
    // Clears the bound fields after the superclass call, so the getters return null from then on.
    ButterKnife.unbind(this);
  }
}
