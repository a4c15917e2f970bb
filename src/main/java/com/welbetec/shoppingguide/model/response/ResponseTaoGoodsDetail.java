/*
 * Mutable bean for a detail-image response: api, v and a ret string list at the top level, plus a
 * nested DataBean with images and pages string lists. Every field starts null and is filled only
 * through setters, so readers must null-check data, ret, images and pages before using them.
 */
package com.welbetec.shoppingguide.model.response;

import java.util.List;

/**
 * 商品详情图 Response
 */

public class ResponseTaoGoodsDetail {

    private String api;
    private DataBean data;
    private List<String> ret;
    private String v;

    public String getApi() {
        return api;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * The setters keep the list objects they are given and the getters return those same objects,
     * so edits through either reference are shared.
     */
    public static class DataBean {
        private List<String> images;
        private List<String> pages;

        public List<String> getImages() {
            return images;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
