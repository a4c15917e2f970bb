/*
 * Contract between the search page and DtkSearchPresenterImpl. The presenter reads the starting
 * word from the host intent and wires listeners on the box, button, suggestion list and
 * clear-history button. It fills each tag section through that section's layout and flow-layout
 * pair.
 */
package com.welbetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetec.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page that DtkSearchPresenter drives: the search box and button, the hot word, hot
 * category and history tags, the clear-history button and the suggested words.
 */
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchTextView();

    LinearLayout getSearchButton();

    /**
     * Each list layout wraps the flow layout of the same section, and the presenter hides the
     * layout when that section's words are empty.
     */
    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryButton();

    RelativeLayout getSearchWordLayout();

    ListView getSearchWordListView();

    /** Puts the word in the search box and searches it; an empty word does nothing. */
    void searchKeyword(String keyword);
}
