/*
 * Adds one flag field to a list goods; isInvalid treats only 1 as invalid.
 */
package com.welbetec.shoppingguide.model;

/**
 * A goods of the user's favourites: a list goods that the server may mark as gone (invalid 1).
 */
public class CollectGoodsBean extends NormGoodsBean {

    private int invalid;

    public boolean isInvalid() {
        return invalid == 1;
    }
}
