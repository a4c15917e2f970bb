/*
 * Serializable so a round can be handed on as a serialized extra or argument, after Gson fills it
 * from a rounds route. Only round and round_show have setters, so is_current always comes from the
 * parsed JSON.
 */
package com.welbetec.shoppingguide.model;

import java.io.Serializable;

/**
 * A sale round (its id, the text shown for it and whether it is the one on now, 1 or 0), handed
 * to a round's list page.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int is_current;

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getIs_current() {
        return is_current;
    }
}
