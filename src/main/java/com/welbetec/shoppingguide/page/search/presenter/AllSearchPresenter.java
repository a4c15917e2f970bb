package com.welbetec.shoppingguide.page.search.presenter;

import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search bar above the results and the results: the goods whose titles match the word.
 */
public interface AllSearchPresenter {

    /** Wires the box and button, and loads the goods of the word in the box if none are shown. */
    void loadData();

    /** Adds the word to the history and lists its goods. */
    void search(Goods_Search_Hot_New search);

    /** Searches the word taken from the clipboard, putting it in the box. */
    void searchFromClipboard(Goods_Search_Hot_New search);
}
