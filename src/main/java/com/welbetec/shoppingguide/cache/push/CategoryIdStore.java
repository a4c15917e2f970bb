/*
 * Holds one category id in a static field shared across the process; setCid replaces it and getCid
 * reads it back.
 */
package com.welbetec.shoppingguide.cache.push;

/**
 * The id of the home category that a push names, kept until the home page has shown it; "-1"
 * names none.
 */
public class CategoryIdStore {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String categoryId) {
        cid = categoryId;
    }
}
