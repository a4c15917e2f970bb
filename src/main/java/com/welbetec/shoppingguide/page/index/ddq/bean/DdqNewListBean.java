/*
 * Holds one list item with coupon, price, count, title, image and timing values, plus an optional
 * nested list of ListBean entries that repeat the same fields except type and list. The nesting
 * therefore stops at one level. Every member is a plain getter or setter with no validation,
 * conversion or copying, and unset fields stay null for objects and 0 for numbers.
 */
package com.welbetec.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    private String coupon_value;
    private String goods_id;
    private String huodong_type;
    private String id;
    private String image;
    private String new_words;
    /**
     * Price and the count fields below are held as String, so any caller doing arithmetic or
     * sorting must parse them and handle text that is not a number.
     */
    private String price;
    private String quan_num;
    private String quan_over;
    private String sell_num;
    /**
     * A long rather than an int, so the stored value can exceed the int range, and it reads as 0
     * when never set.
     */
    private long start_time;
    private String title;
    /**
     * Only the outer item has this field; ListBean has no type, so code reading it from nested
     * entries has nothing to read.
     */
    private int type;
    private int is_video;
    private int tag;
    private int overdue;
    /**
     * Null unless set, so callers iterating getList() need a null check as well as an empty check.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNew_words() {
        return new_words;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item's nested entries.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Unlike the other fields, the getter and setter for this flag sit apart from the rest, but
     * they behave the same way.
     */
    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    /**
     * Stores the value as given, with no check on sign or range.
     */
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so later changes to that list show
     * through getList().
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Static nested type, so an entry can be created on its own without an outer DdqNewListBean
     * instance.
     */
    public static class ListBean {

        private String coupon_value;
        private String goods_id;
        private String huodong_type;
        private String id;
        private String image;
        private String new_words;
        private String price;
        private String quan_num;
        private String quan_over;
        private String sell_num;
        private long start_time;
        private String title;
        private int is_video;
        private int tag;
        /**
         * Same default rule as the outer item: 0 until set.
         */
        private int overdue;

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getNew_words() {
            return new_words;
        }

        public String getPrice() {
            return price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        /**
         * Returns 0 for an entry whose start time was never set.
         */
        public long getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_video() {
            return is_video;
        }

        public int getTag() {
            return tag;
        }


        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        /**
         * Stores the value with no validation, the same as the outer class's start time setter.
         */
        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        /**
         * Last setter; ListBean has no list setter, which keeps nested entries one level deep.
         */
        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
