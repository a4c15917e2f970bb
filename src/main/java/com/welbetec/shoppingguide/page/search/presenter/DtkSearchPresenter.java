package com.welbetec.shoppingguide.page.search.presenter;

import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search page: its box, tags, suggestions and history.
 */
public interface DtkSearchPresenter {

    /** Fills the box with the word the screen was started with and wires the box, button and lists. */
    void init();

    /** Shows the hot words and hot categories from the server and the search history. */
    void loadData();

    /** Adds the word to the history and shows its goods. */
    void search(Goods_Search_Hot_New search);

    /** Offers a search for the clipboard's text, once for each new text. */
    void checkClipboard();
}
