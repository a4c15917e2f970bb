/*
 * Gives access to a container's host BaseActivity, its HackyViewPager and its CustomTabLayout
 * through three getters.
 */
package com.welbetec.shoppingguide.page.pin;

import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface PinPageContainer {

    public BaseActivity getBaseActivity();

    public HackyViewPager getViewPager();

    public CustomTabLayout getTabLayout();

}
