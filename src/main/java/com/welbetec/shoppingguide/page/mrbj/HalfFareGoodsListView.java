package com.welbetec.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Widgets the goods list presenter drives, exposed by one list page. The floating button getters
 * may return views owned by the host activity rather than the page. Those views are shared by
 * every page and may be null before the activity has set them up.
 */
public interface HalfFareGoodsListView {

    /**
     * 获取 Activity
     *
     * @return Activity
     */
    Activity getHostActivity();

    /**
     * 获取 Recycler View
     *
     * @return Recycler View
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取 Rush buy round
     *
     * @return Rush buy round
     */
    RushBuyRoundBean getRushBuyRound();

    /**
     * 获取 Swipe to load layout
     *
     * @return Swipe to load layout
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * 获取 Linear layout manager
     *
     * @return Layout manager
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取Empty Base Layout
     *
     * @return Empty Base Layout
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * 获取浮动按钮
     *
     * @return 浮动按钮
     */
    RelativeLayout getFloatButtonLayout();

    /**
     * 获取浮动按钮 - 数量 Layout
     *
     * @return 浮动按钮 - 数量 Layout
     */
    LinearLayout getFloatNumLayout();

    /**
     * 获取浮动按钮 - 当前可见位置
     *
     * @return 浮动按钮 - 当前可见位置
     */
    TextView getCurrentNumView();

    /**
     * 获取 浮动按钮 - 总数
     *
     * @return 浮动按钮 - 总数
     */
    TextView getTotalNumView();

    /**
     * 获取 浮动按钮 - 置顶 Layout
     *
     * @return 浮动按钮 - 置顶 Layout
     */
    LinearLayout getFloatToTopLayout();

    /**
     * 获取ErrorReload
     *
     * @return ErrorReload
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获取加载中界面
     *
     * @return 加载中界面
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取重新加载 - 按钮
     *
     * @return 按钮
     */
    Button getReloadButton();

}
