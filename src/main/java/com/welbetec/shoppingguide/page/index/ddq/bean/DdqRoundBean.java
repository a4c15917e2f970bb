/*
 * Adds the is_started value to a rush-buy round; the presenters read a round as started only when
 * this value equals 1.
 */
package com.welbetec.shoppingguide.page.index.ddq.bean;

import com.welbetec.shoppingguide.model.RushBuyRoundBean;

/**
 * A ddq round as the rounds list gives it: the round, the time shown for it and whether it has
 * started (1) or is coming (0).
 */
public class DdqRoundBean extends RushBuyRoundBean {

    private int is_started;

    public int getIs_started() {
        return is_started;
    }
}
