/*
 * The generic wrapper Gson fills for every route except home/agg-class, with T set by the
 * TypeToken in ApiClient. total, page and size describe list paging and stay 0 when absent.
 */
package com.welbetec.shoppingguide.network;

/**
 * The API's answer: a status (1 is success), the paging of a list and its data.
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private int total;
    private int page;
    private int size;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public T getData() {
        return data;
    }
}
