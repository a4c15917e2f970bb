/*
 * Contract between the result-page search bar and AllSearchPresenterImpl. The presenter reaches
 * the host activity and the box, its background, label and button through these getters, and it
 * runs every search through searchKeyword.
 */
package com.welbetec.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetec.shoppingguide.ui.widget.CleanableEditText;

/**
 * The search bar above the results that AllSearchPresenter drives.
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchTextView();

    LinearLayout getSearchButton();

    /** Puts the word in the search box and searches it; an empty word does nothing. */
    void searchKeyword(String keyword);
}
