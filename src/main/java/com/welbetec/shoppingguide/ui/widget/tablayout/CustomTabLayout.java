/*
 * Builds one centred TextView per page of a ViewPager inside a horizontal LinearLayout, which is
 * the only child of this scroll view, and keeps the tabs in step with the pager. setViewPager
 * fills the strip and registers a page listener. A tap sets the pager's item, the pager reports
 * the selection, and updateTabs restyles every tab and smooth-scrolls the selected one to
 * scrollOffset. The text sizes and the offset are shared state read by updateTabs. setTabTextSize
 * restyles at once, but setScrollOffset does not, so the offset takes effect on the next selection
 * or pager set.
 */
package com.welbetec.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;

/**
 * A scrolling row of text tabs, one per page of a pager: a tap shows the page, and the selected
 * tab follows the pager, in its own size and colour, scrolled to the scroll offset from the left.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Its children are the tabs in page order, so a child's index is its page position; updateTabs
     * relies on this.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    private float selectedSize = 16f;
    private float normalSize = 14f;
    /**
     * Pixels kept to the left of the selected tab after scrolling; 0 until set, which puts the tab
     * at the left edge.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the strip grow wider than this view, which is what makes it
        // scroll horizontally.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected and the other tabs. */
    public void setTabTextSize(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
        // Before a pager is set the strip has no tabs, so only the stored sizes change.
        updateTabs();
    }

    public void setSizes(float selected, float normal) {
        setTabTextSize(selected, normal);
    }

    /** Where the selected tab is scrolled to, in pixels from the left. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /** One tab per page, titled by the adapter's page titles. */
    public void setViewPager(final ViewPager pager) {
        viewPager = pager;
        // Drops tabs from an earlier call, so setting a pager twice does not double the row.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp of side padding in pixels, truncated: at density 2.0 this is 24.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the restyle comes through the page listener when the
                    // page changes.
                    pager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for taps and swipes alike, so the tabs follow the pager whichever way the
                // page changed.
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Styles the tabs for the item already shown, since no selection event comes for it.
        updateTabs();
    }

    private void updateTabs() {
        // -1 when no pager is set, so every tab takes the normal style and no scroll happens.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == current;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : normalSize);
            // Every tab is set on each pass, not just the old and new selection, so no tab keeps a
            // stale style.
            tab.setTextColor(getResources().getColor(selected ? R.color.color_tab_selected : R.color.color_text_main));
        }
        // Skips the scroll when the current item has no tab, for example if the adapter's count
        // grew after setViewPager.
        if (current >= 0 && current < strip.getChildCount()) {
            // Clamped at 0: a tab at left 30 with an offset of 100 scrolls to 0, not -70.
            smoothScrollTo(Math.max(0, strip.getChildAt(current).getLeft() - scrollOffset), 0);
        }
    }
}
