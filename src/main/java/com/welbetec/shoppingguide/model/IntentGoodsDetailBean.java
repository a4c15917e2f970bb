/*
 * Serializable so it can travel as an intent extra. The detail screen reads only the id, and
 * fromType is stored without a getter.
 */
package com.welbetec.shoppingguide.model;

import java.io.Serializable;

/**
 * What opens the goods detail screen: the goods id and the code of the place it was opened from.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
