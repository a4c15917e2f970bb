/*
 * Gson fills the private fields from the app/info answer by their snake_case names. Only getters
 * exist, so an instance is read-only after parsing.
 */
package com.welbetec.shoppingguide.model;

/**
 * The app as the server offers it: its newest version (code and name), the address of that
 * version's package and the link that a share hands on.
 */
public class AppInfoBean {

    private int version_code;
    private String version_name;
    private String apk_url;
    private String share_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getShare_url() {
        return share_url;
    }
}
