/*
 * Shows a search page with a single search bar. It inflates fragment_search_all, binds the bar's
 * views and hands them to an AllSearchPresenterImpl through the AllSearchView getters. Data is
 * requested by lazyLoad once initView has set isPrepared and the fragment is visible, and again on
 * any later lazyLoad call while both flags hold. Keywords reach the presenter through
 * searchKeyword, or through a dialog that offers clipboard text not offered before. The isResumed
 * flag is set in b and cleared in onInvisible, and it decides whether G_ repeats that clipboard
 * check.
 */
package com.welbetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.data.local.LocalRecord;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.welbetec.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.CleanableEditText;
import com.welbetec.shoppingguide.ui.widget.dialog.CommonDialog;
import com.welbetec.shoppingguide.util.common.ClipboardUtil;
import com.welbetec.shoppingguide.util.common.CoreUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 搜索界面
 */

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        OnItemClickListener,
        AllSearchView {

  /**
   * Simple class name, reported to StatAgent as the page name each time b runs.
   */
  private static String pageName = AllSearchFragment.class.getSimpleName();

  //返回键
  @Bind(R.id.linear_left_back)
  LinearLayout linear_left_back;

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
  //  搜索按钮
  @Bind(R.id.linear_right_icon_search_all)
  LinearLayout linearRightIconSearchAll;

  private AllSearchPresenter presenter;

  public static AllSearchFragment newInstance(String categoryTag) {
    // The tag is stored under the key category_tag in the arguments bundle handed to g; nothing in
    // this class reads it back.
    Bundle args = new Bundle();
    args.putString("category_tag", categoryTag);
    AllSearchFragment fragment;
    fragment = new AllSearchFragment();
    fragment.g(args);
    return fragment;
  }

  /**
   * 是否处于可见状态，可见时才检查剪切板
   */
  private boolean isResumed = false;

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The Bind-annotated fields stay null until ButterKnife.bind fills them from this root view,
    // so any view access must come after this call.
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
    // With attachToRoot false the layout is only kept in contentView; adding it to container is
    // left to the caller.
    contentView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
        // The edit box may already be unbound, so the keyboard is hidden only while it is present,
        // and then the host activity is finished.
        if (edtSearchKeyword != null) {
          CoreUtil.hideInputMethod(edtSearchKeyword, 0);
        }
        activity.finish();
      }
    });
    // isPrepared must be set before lazyLoad, whose guard needs both it and isUserVisible; if the
    // fragment is not yet visible, nothing loads here.
    isPrepared = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    // Presenter.attach
    presenter = new AllSearchPresenterImpl(this);
  }

  public String getSearchKeyword() {
    // Returns the trimmed text, for example "  tea " becomes "tea", or an empty string once the
    // edit box is unbound.
    return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public CleanableEditText getSearchEditText() {
    // These getters give the presenter the bound views; each returns null after f has unbound the
    // fragment.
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
    return linearRightIconSearchAll;
  }

  /**
   * 搜索指定关键词
   */
  public void searchKeyword(String keyword) {
    // Null or empty keywords are ignored. Otherwise it builds an item with act 1 and the keyword
    // as both name and describe, and shows the keyword in the edit box and the text view. It puts
    // the cursor at the end, position 3 for "tea", and then the presenter searches.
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
   * 检查剪切板进行搜索弹窗
   */
  private void checkClipboardKeyword() {
    //取出记录，一致则不弹出
    String recordClipboard = LocalRecord.getClipboardKeyword();
    //当前剪切板
    String inClipboard = ClipboardUtil.getClipboardText();
    // The dialog is offered only when the clipboard differs from the recorded text and is neither
    // null nor empty. The new text is recorded right after the dialog is shown, so the same
    // content is offered once, and empty content never replaces the record.
    if (!recordClipboard.equals(inClipboard)) {
      if (inClipboard != null && !inClipboard.equals("")) {
        //弹出搜索提示框
        showSearchDialog(inClipboard);
        //记录已提示过的剪切板内容
        LocalRecord.saveClipboardKeyword(inClipboard);
      }
    }
  }

  //剪切板内容搜索 - 提示框
  private void showSearchDialog(final String keyword) {
    // Without a host activity no dialog is built and nothing is searched.
    if (activity != null) {
      String noticeStr = "" + keyword + "";
      SpannableString spannableString = new SpannableString(noticeStr);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(""));
      spannableString.setSpan(colorSpan, 6, noticeStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      CommonDialog.Builder builder = new CommonDialog.Builder(activity);
      builder.setMessage(spannableString);
      builder.setPositiveButton("", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          // Confirming dismisses the dialog and builds the same item as searchKeyword. It sends
          // the item through searchFromClipboard and leaves the edit box and text view unchanged.
          dialogInterface.dismiss();
          Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
          goods_search_hot.setAct(1);
          goods_search_hot.setName(keyword);
          goods_search_hot.setDescribe(keyword);
          if (presenter != null) {
            presenter.searchFromClipboard(goods_search_hot);
          }
        }
      });
      builder.setNegativeButton("", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          // Cancelling only dismisses the dialog; the text is already recorded, so it is not
          // offered again.
          dialogInterface.dismiss();
        }
      });
      builder.create().show();
    }
  }

  /**
   * 可见且视图已初始化时加载数据
   */
  @Override
  protected void lazyLoad() {
    // Nothing here limits this to a single load, so every call made while both flags are true
    // requests data again.
    if (isUserVisible && isPrepared) {
      presenter.loadData();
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
    // The clipboard check runs before isResumed is set, and from then on G_ calls may check again.
    checkClipboardKeyword();  //检查剪切板并进行弹窗
    isResumed = true;
    StatAgent.onPageStart(pageName);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // The page end is reported only when statEnabled holds. isResumed is then cleared, so G_ skips
    // the clipboard check until b runs again.
    if (statEnabled) {
      StatAgent.onPageEnd();
    }
    isResumed = false;
  }

  @Override
  public void G_() {
    super.G_();
    // Repeats the check only between b and onInvisible; the stored record still keeps the same
    // text from being offered twice.
    if (isResumed) {
      checkClipboardKeyword();
    }
  }

  @Override
  public void f() {
    super.f();
    // Unbinding after the superclass call sets the bound fields to null, which is what the null
    // checks on edtSearchKeyword rely on.
    ButterKnife.unbind(this);
  }
}
