/*
 * An immutable pair of category id and tab title. Gson fills it from home/today by reflection, and
 * the constructor lets one be built in code.
 */
package com.welbetec.shoppingguide.model.db;

/**
 * A category of the day on the home page: its id and its name, the title of its tab.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
