/*
 * Holds one home module entry as data only. The fields are filled from outside and read through
 * getters, with nested types for the title, the subtitle and the goods.
 */
package com.welbetec.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One data entry of a home module: its title and subtitle with their colours, whether a count
 * down takes the subtitle's place (1) and its goods.
 */
public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    private int show_count_down;
    /**
     * Returned as held, so a change made through the getter changes this entry.
     */
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /** A text, its colour and its background: one colour (start) or a gradient (start to end). */
    public static class TitleBean {
        private String text;
        /**
         * The end values go with the start values for a gradient; nothing here checks that both
         * are set.
         */
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Holds the same five values as the title, under a type of its own.
     */
    public static class SubtitleBean extends TitleBean {
    }

    /** A goods of a module: a non-zero overdue lets a tap open its detail. */
    public static class NormGoodsBean {
        private String id;
        private String pic;
        /**
         * A double, so the price keeps its decimal part when formatted into the goods_price text.
         */
        private double price;
        private int overdue;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice() {
            return price;
        }

        public int getOverdue() {
            return overdue;
        }
    }
}
