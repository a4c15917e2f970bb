/*
 * Each Tab row pairs a title, a page class, a maker and an optional key check. showTab makes a
 * page on first use, adds it to frame_index_content and afterwards only shows and hides it, with
 * current naming the tab shown. readPush, run from initView and onNewIntent, leaves a push's
 * category in the static isFromPush flag and in CategoryIdStore for the home page. refreshViews
 * colours the bar from current, and onKeyDown asks the current tab's check first.
 */
package com.welbetec.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.m;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.cache.push.CategoryIdStore;
import com.welbetec.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welbetec.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.welbetec.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.welbetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.welbetec.shoppingguide.page.index.home.IndexHomeView;
import com.welbetec.shoppingguide.page.index.home.events.HomePresenter;
import com.welbetec.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.welbetec.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The launcher: the index pages over a bottom tab bar. A tap on a tab shows its page, made the
 * first time, and hides the one shown before, which tells both of their visibility. A push's
 * intent names a home category for the home page to show. The shown page has the keys first.
 */
public class IndexActivity extends BaseActivity {

    /** The extra of a push's intent: the id of the home category to show. */
    public static final String INTENT_PUSH_CID = "intent_push_cid";

    /** Set by a push's intent until the home page has shown its category. */
    public static boolean isFromPush;

    /** The index pages in tab order, one line a page: title, class, maker, key check. */
    private final Tab[] tabs = {
            new Tab(R.string.index_tab_home, IndexHomeFragment.class, () -> IndexHomeFragment.newInstance("home"), IndexHomeFragment::handleBackKey),
            new Tab(R.string.index_tab_category, IndexCategoryPro1Fg.class, IndexCategoryPro1Fg::newInstance, IndexCategoryPro1Fg::isNotBackKey),
            new Tab(R.string.index_tab_ddq, IndexDdqNewFragment.class, () -> IndexDdqNewFragment.newInstance("ddq"), IndexDdqNewFragment::isNotBackKey),
            new Tab(R.string.index_tab_nine, IndexNineNewFragment.class, () -> IndexNineNewFragment.newInstance("nine"), IndexNineNewFragment::isNotBackKey),
            new Tab(R.string.index_tab_editor, IndexEditorSayFragment.class, IndexEditorSayFragment::new, null),
            new Tab(R.string.index_tab_collect, IndexCollectFragment.class, () -> IndexCollectFragment.newInstance("collect"), null),
            new Tab(R.string.index_tab_personal, IndexPersonalFragment.class, () -> IndexPersonalFragment.newInstance("personal"), IndexPersonalFragment::isNotBackKey),
    };

    /**
     * Stays -1 until the first showTab, so that call has no page to hide.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        readPush(getIntent());
        LinearLayout bar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i for the click lambda.
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(tabs[i].title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> showTab(position));
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The push was read above, so its category is stored before the home page is made.
        showTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent sent to the running screen is read the same way as the first one.
        readPush(intent);
    }

    private void readPush(Intent intent) {
        String cid = intent.getStringExtra(INTENT_PUSH_CID);
        // An intent without the extra leaves the flag and the stored id as they were.
        if (cid != null) {
            isFromPush = true;
            CategoryIdStore.setCid(cid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the home page has its tabs, HomePresenter.initTabs shows the push's category.
        if (IndexHomeFragment.viewPager != null && IndexHomeFragment.viewPager.getAdapter() != null) {
            // Runs only once the home fragment's static pager exists and has an adapter.
            IndexHomeFragment.resumeTodayPage();
        }
    }

    /** Shows the tab's page and hides the one shown before. */
    public void showTab(int position) {
        Tab tab = tabs[position];
        FragmentTransaction transaction = n_().beginTransaction();
        // Example: current 0, tap tab 2 the first time: page 0 is hidden, page 2 made and added. A
        // tap on the shown tab hides nothing and shows its page again.
        if (current >= 0 && current != position) {
            transaction.hide(tabs[current].page);
        }
        if (tab.page == null) {
            // The page is kept in its Tab, so later taps reuse it, with its state, rather than
            // make another.
            tab.page = tab.maker.make();
            transaction.add(R.id.frame_index_content, tab.page);
        } else {
            transaction.show(tab.page);
        }
        transaction.commit();
        // Set after the commit so refreshViews colours the new tab.
        current = position;
        refreshViews();
    }

    /** Shows the tab of the page's class (the personal page's favourites row shows the collect tab). */
    public void showTab(Class<? extends m> page) {
        for (int i = 0; i < tabs.length; i++) {
            // Matched by exact class, not by subclass; the classes in tabs all differ, so at most
            // one tab is shown.
            if (tabs[i].type == page) {
                showTab(i);
            }
        }
    }

    /** Fetches the hot search words again, for the home page's search box and the category page. */
    public void refreshData() {
        // Only pages already made are reached; a home page never shown gets no search words here.
        for (Tab tab : tabs) {
            if (tab.page instanceof IndexHomeView) {
                new HomePresenter((IndexHomeView) tab.page).initSearch();
            }
        }
    }

    /** Marks the shown page's tab in the bar. */
    public void refreshViews() {
        LinearLayout bar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        // Bar child i is tab i, since initView added them in tab order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            ((TextView) bar.getChildAt(i)).setTextColor(getResources().getColor(i == current ? R.color.color_tab_selected : R.color.color_text_main));
        }
    }

    /** A key that the shown page's check takes (true) skips the screen's own handling. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        KeyCheck check = tabs[current].keyCheck;
        // && binds before ||: with no check, or a check that returns false, the key goes to super;
        // a check that returns true ends the handling with true.
        return check != null && check.take(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Makes a tab's page; showTab calls it only while the tab has no page.
     */
    interface Maker {
        m make();
    }

    /**
     * Returns true when it takes the key, and then the screen's own onKeyDown is skipped.
     */
    interface KeyCheck {
        boolean take(int keyCode, KeyEvent event);
    }

    private static class Tab {
        final int title;
        final Class<? extends m> type;
        final Maker maker;
        final KeyCheck keyCheck;
        /**
         * Null until the tab is first shown, then kept for the screen's life.
         */
        m page;

        Tab(int title, Class<? extends m> type, Maker maker, KeyCheck keyCheck) {
            this.title = title;
            this.type = type;
            this.maker = maker;
            this.keyCheck = keyCheck;
        }
    }
}
