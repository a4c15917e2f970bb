/*
 * Adds nothing to the index page's round-list presenter. It gives the ddq screen its own presenter
 * type and passes the view straight to the parent.
 */
package com.welbetec.shoppingguide.page.ddq.presenter;

import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.welbetec.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;

/**
 * The goods of a round page of the ddq screen: as on the index page, its float button being the
 * screen's.
 */
public class DdqListPresenterImpl extends IndexDdqNewListPresenterImpl {

    public DdqListPresenterImpl(IndexDdqNewListView view) {
        super(view);
    }
}
