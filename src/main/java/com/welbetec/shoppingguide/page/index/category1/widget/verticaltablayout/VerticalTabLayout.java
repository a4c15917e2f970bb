/*
 * Holds one vertical LinearLayout inside the ScrollView and puts every tab there, so the column
 * scrolls as one. setTabAdapter rebuilds the tabs and checks the first without telling the
 * listener, while clicks and setTabSelected move the check through selected and report it.
 * Choosing the tab already checked only reports a reselect.
 */
package com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;

/**
 * A column of tabs, one a position of its source, each its title; one tab is checked. A tap or
 * {@link #setTabSelected} checks a tab and tells the listener.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabs;
    /**
     * Applies only to tabs made by a later setTabAdapter; tabs already made keep their height.
     */
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    /**
     * The index of the checked tab; -1 until an adapter has been set.
     */
    private int selected = -1;
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes one child, so all tabs go into this layout.
        addView(tabs);
    }

    /** The height of the tabs that the next adapter makes, in pixels. */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Makes the source's tabs in place of those before; the first is checked. */
    public void setTabAdapter(TabDataSource source) {
        // The old tabs go with their click listeners.
        tabs.removeAllViews();
        for (int i = 0; i < source.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), source.getTabInfo(i).getTitle());
            tab.setOnClickListener(v -> setTabSelected(position));
            // Each tab is full width and tabHeight tall.
            tabs.addView(tab, LayoutParams.MATCH_PARENT, tabHeight);
        }
        // The first tab is checked directly, so the listener hears nothing of it.
        selected = 0;
        if (source.getCount() > 0) {
            ((TabView) tabs.getChildAt(0)).setChecked(true);
        }
    }

    /** Checks the tab at the position in place of the one checked before and tells the listener. */
    public void setTabSelected(int position) {
        TabView tab = (TabView) tabs.getChildAt(position);
        // Example: tab 0 checked, tap 3: tab 0 unchecked, 3 checked, selected becomes 3,
        // onTabSelected(3). Tap 3 again: only onTabReselected(3), and nothing changes.
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        ((TabView) tabs.getChildAt(selected)).setChecked(false);
        tab.setChecked(true);
        // selected changes even without a listener, which only hears of it.
        selected = position;
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tabView, int position);

        void onTabReselected(CheckableTabView tabView, int position);
    }

    /** A tab: its title, on white when checked. */
    static class TabView extends CheckableTabView {

        private final TextView title;
        private boolean checked;

        TabView(Context context, String text) {
            super(context);
            title = new TextView(context);
            title.setText(text);
            title.setGravity(Gravity.CENTER);
            addView(title, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Starts unchecked so a new tab takes the unchecked colours.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // The title colour and the background change together with the flag.
            title.setTextColor(getResources().getColor(checked ? R.color.color_tab_selected : R.color.color_text_main));
            setBackgroundResource(checked ? R.color.color_white : R.color.color_page_bac);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            // Flips through setChecked so the colours follow.
            setChecked(!checked);
        }
    }
}
