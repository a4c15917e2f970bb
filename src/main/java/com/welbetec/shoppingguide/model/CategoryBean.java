/*
 * Gson fills it from the JSON fields cid and name; it has getters only.
 */
package com.welbetec.shoppingguide.model;

/**
 * A goods category as the API lists it for a screen's tabs.
 */
public class CategoryBean {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
