package com.welbetec.shoppingguide.model;

/**
 * The signed-in user: the name and the token that the server's login hands for it.
 */
public class UserBean {

    private String name;
    private String token;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
