/*
 * Reuses the index page's ddq presenter and changes only the page built for each round. Here that
 * page is a DdqListFragment from the ddq screen's own package, made from the round bean.
 */
package com.welbetec.shoppingguide.page.ddq.presenter;

import android.support.v4.app.m;

import com.welbetec.shoppingguide.model.RushBuyRoundBean;
import com.welbetec.shoppingguide.page.ddq.DdqListFragment;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.welbetec.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;

/**
 * The ddq screen's rounds: as on the index page, with a {@link DdqListFragment} per round.
 */
public class DdqActivityPresenterImpl extends IndexDdqPresenterImpl {

    public DdqActivityPresenterImpl(IndexDdqNewView view) {
        super(view);
    }

    @Override
    protected m newPage(RushBuyRoundBean round) {
        return DdqListFragment.newInstance(round);
    }
}
