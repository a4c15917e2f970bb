/*
 * A read-only goods record that Gson fills from fields named as in the JSON; the favourites
 * subclass inherits all of it. Any number absent from the JSON stays 0, rank included.
 */
package com.welbetec.shoppingguide.model;

/**
 * A goods item of a list: price after the coupon, the price before it, the coupon's value, the
 * sales and, in a ranked list, its rank.
 */
public class NormGoodsBean {

    /**
     * Kept as a String because it is sent back as the id request parameter and used as the
     * favourites selection key.
     */
    private String id;
    private String title;
    private String pic;
    private double price;
    private double original_price;
    private double coupon_value;
    private int sales;
    private int rank;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public int getRank() {
        return rank;
    }
}
