/*
 * Lists what SnapUpNewActivity hands to its presenter: the activity itself, its view pager and its
 * custom tab layout.
 */
package com.welbetec.shoppingguide.page.rank;

import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    /**
     * @return 获得 TabLayout
     */
    CustomTabLayout getTabLayout();
}
