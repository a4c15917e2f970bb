/*
 * A read-only record that Gson fills from pin/goods data. Unlike the other goods records, it
 * carries a page address instead of a goods id.
 */
package com.welbetec.shoppingguide.model;

/**
 * A group-buy goods of the pin screen: its group-buy price, the number of buyers a group needs and
 * the address of its group-buy web page.
 */
public class PinGoodsBean {

    private String title;
    private double pin_price;
    private int group_size;
    private String url;

    public String getTitle() {
        return title;
    }

    public double getPin_price() {
        return pin_price;
    }

    public int getGroup_size() {
        return group_size;
    }

    public String getUrl() {
        return url;
    }
}
