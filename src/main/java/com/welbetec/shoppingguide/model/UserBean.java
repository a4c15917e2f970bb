/*
 * A read-only user record filled by Gson. Login fills name and token, user/info fills name, logo
 * and save_money, and any field absent from an answer stays null or 0.
 */
package com.welbetec.shoppingguide.model;

/**
 * The user: the name and the token that the server's login hands for it; the user's info also
 * has the logo's address and the money saved.
 */
public class UserBean {

    private String name;
    private String token;
    private String logo;
    private double save_money;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getLogo() {
        return logo;
    }

    public double getSave_money() {
        return save_money;
    }
}
