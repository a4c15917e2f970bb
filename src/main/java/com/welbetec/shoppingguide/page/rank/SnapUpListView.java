/*
 * Lists what the list presenter needs from its page: the list, its layout manager and refresh
 * layout, the loading, error and empty views, the host activity, the category id, and the
 * floating-button views.
 */
package com.welbetec.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
    /**
     * @return 获得LayoutManager
     */
    LinearLayoutManager getLayoutManager();

    /**
     * In SnapUpListFragment, this getter and the other floating-button getters come from
     * SnapUpNewActivity's static fields, not from the fragment's own layout.
     */
    RelativeLayout getFloatBtn();
    TextView getCurrentNumText();

    TextView getTotalNumText();
    /**
     * @return 获得该页面宿主Activity
     */
    Activity getPageActivity();

    /**
     * @return 商品列表控件
     */
    BetterRecyclerView getRecyclerView();

    /**
     * @return 获取分类 id
     */
    int getCid();

    /**
     * @return 刷新控件
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getEmptyLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
