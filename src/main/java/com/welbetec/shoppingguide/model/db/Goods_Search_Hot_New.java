/*
 * A search word record, Serializable for the intent. Gson fills it from search/hot, and the
 * setters let a word also be built in code. type has a setter but no getter, so nothing here reads
 * it back.
 */
package com.welbetec.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A search word: its name (what is searched and shown in the search box), its description, its
 * type, whether it is the one assigned to the search box (assign 1) and how it was started (act).
 * Handed to the search screen in the intent.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compared against 1; any other value means the word is not the box's assigned one.
     */
    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
