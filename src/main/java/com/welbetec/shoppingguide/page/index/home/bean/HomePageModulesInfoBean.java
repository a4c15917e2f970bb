/*
 * Holds the display settings for one home-page module: title and subtitle text, a title-visibility
 * value, close-button values, background colour and image, four margins, four paddings, a width
 * unit, module width and height, a row quantity and a logo. Each field has a plain getter and
 * setter with no checks or conversions, so every value comes back exactly as it was set.
 */
package com.welbetec.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {
    /**
     * The String fields start as "", so their getters return non-null until a setter is handed
     * null; no setter guards against null.
     */
    private String title = "", subtitle = "";
    /**
     * title_visible is set to 0 explicitly, while close_btn, after_close and btn_interval get 0
     * from Java's field default, so all four read 0 when never set.
     */
    private int title_visible = 0, close_btn, after_close, btn_interval;
    private String bg_color = "", bg_image = "";
    /**
     * Margins and paddings are plain ints with no unit or range check; a negative value is stored
     * and returned unchanged.
     */
    private int margin_top = 0, margin_bottom = 0, margin_left = 0, margin_right = 0;
    private int padding_left = 0, padding_right = 0, padding_top = 0, padding_bottom = 0;
    /**
     * width_unit, module_width, module_height and row_quantity are stored independently; nothing
     * here ties width_unit to module_width, so any combination is kept as given.
     */
    private int width_unit = 0, module_width = 0, module_height = 0, row_quantity = 0;
    private String logo = "";

    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    /**
     * Passing null replaces the "" default, after which getBg_color returns null; the bg_image,
     * logo, title and subtitle setters behave the same way.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any int is accepted; nothing here maps the value to a boolean or limits it to 0 and 1.
     */
    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
