/*
 * Lets the favourites presenter reach the host activity and each view of the page without holding
 * the page itself. It covers the manage bar, the invalid and all selection rows with their
 * counters, the delete button, the list with its swipe layout, and the loading, error and
 * not-logged-in views. Each getter must be checked before use.
 */
package com.welbetec.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the collect presenter needs from the page: the host activity and the page's views. The
 * getters return null while the page has no view.
 */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1Text();

    TextView getInvalidNumText();

    TextView getInvalidBracket2Text();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCollectAllCheckBox();

    TextView getCollectAllRemindText();

    TextView getAllBracket1Text();

    TextView getAllNumText();

    TextView getAllBracket2Text();

    LinearLayout getCollectDeleteLayout();

    RecyclerView getGoodsRecyclerView();

    /**
     * The aspsine SwipeToLoadLayout that wraps the goods list for refreshing and loading more.
     */
    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getNotLoginLayout();
}
