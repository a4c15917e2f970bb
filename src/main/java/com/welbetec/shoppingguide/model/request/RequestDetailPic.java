/*
 * Mutable bean holding one string, item_num_id, read and written only through its getter and
 * setter.
 */
package com.welbetec.shoppingguide.model.request;

/**
 * 获取商品详情图 http请求体
 */

public class RequestDetailPic {
    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }
}
