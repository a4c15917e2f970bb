/*
 * Hosts both halves of the search screen. initView adds the search-page fragment to one frame. A
 * search there reaches showResult, which hides that frame, shows the result section and passes the
 * word to the search-bar fragment. That fragment is created at the first search and reused
 * afterwards. showResult relies on the layout that initView's screen set, since it toggles views
 * found in it.
 */
package com.welbetec.shoppingguide.page.search;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.data.local.LocalRecord;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.util.common.ClipboardUtil;

/**
 * The search screen, started with the extra "intent_search_data_from" (a Goods_Search_Hot_New
 * whose name fills the search box). It shows the search page ({@link DtkSearchFragment}); a
 * search puts the search bar ({@link AllSearchFragment}) and the goods found in its place.
 */
public class GoodsSearchProActivity extends BaseActivity {

    /**
     * Stays null until the first showResult and is kept afterwards, so repeated searches go to one
     * bar fragment instead of adding new ones to the frame.
     */
    private AllSearchFragment allSearchFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both helpers are initialised with this activity before the search page is added, because
        // the search presenters call their static methods.
        LocalRecord.init(this);
        ClipboardUtil.init(this);
        n_().beginTransaction().add(R.id.frame_search_dtk, DtkSearchFragment.newInstance("dtk")).commit();
    }

    /**
     * Shows the goods of the word below the search bar in place of the search page. The bar is
     * added at the first search only, so that the search page checks the clipboard first.
     */
    public void showResult(String keyword) {
        // Hiding the search-page frame instead of removing its fragment keeps that fragment
        // attached and its views intact.
        findViewById(R.id.frame_search_dtk).setVisibility(View.GONE);
        findViewById(R.id.linear_search_result).setVisibility(View.VISIBLE);
        if (allSearchFragment == null) {
            allSearchFragment = AllSearchFragment.newInstance("all");
            n_().beginTransaction().add(R.id.frame_search_all, allSearchFragment).commit();
        }
        allSearchFragment.searchKeyword(keyword);
    }
}
