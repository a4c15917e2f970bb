package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the shrunk name of SwipeToLoadLayout's refresh listener: {@code f_()} is its
 * onRefresh.
 */
public interface b_2 {
    void f_();
}
