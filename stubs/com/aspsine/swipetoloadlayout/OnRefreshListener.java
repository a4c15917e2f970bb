package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's refresh listener (no served package has it).
 */
public interface OnRefreshListener {
    void onRefresh();
}
