/*
 * Mirrors a pager in a horizontal list. setViewPager copies the page titles and the states,
 * listens for page changes and installs the adapter. The adapter binds each item from those lists
 * and the selected index. Selection flows both ways: a tap sets the pager's page, and the pager's
 * listener sets selected, rebinds all items and scrolls to the new one.
 */
package com.welbetec.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of indicators, one per page of a pager: each shows its page title (a round's
 * time) over its state text. The selected one is marked and follows the pager; a tap shows its
 * page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * Copied from the pager adapter in setViewPager; a later change in the pager's pages is seen
     * only when setViewPager runs again.
     */
    private final List<CharSequence> titles = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    private ViewPager viewPager;
    private int selected;

    public RecyclerIndicatorView(Context context) {
        // Passes a null attribute set on, so both constructors set the horizontal layout manager.
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** One indicator per page of the pager, titled by its page titles, with the states in turn. */
    public void setViewPager(final ViewPager pager, List<String> pageStates) {
        viewPager = pager;
        titles.clear();
        states.clear();
        // Copied, so later changes to the caller's list do not reach the indicators.
        states.addAll(pageStates);
        PagerAdapter adapter = pager.getAdapter();
        // The item count is fixed here at the pager's page count at this call.
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinds every item, so the old selection loses its mark and the new one gets it.
                getAdapter().notifyDataSetChanged();
                // Brings the selected item into view without animation.
                scrollToPosition(position);
            }
        });
        // Set only after titles and selected are ready, so the first binding already marks the
        // current page.
        setAdapter(new IndicatorAdapter());
        scrollToPosition(selected);
    }

    private class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // 64 dp in pixels; e.g. at a density of 2.0 each item is 128 pixels wide.
            int width = (int) (64 * getResources().getDisplayMetrics().density);
            item.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView time = new TextView(getContext());
            // Text sizes are in sp, the TextView default unit.
            time.setTextSize(16);
            time.getPaint().setFakeBoldText(true);
            TextView state = new TextView(getContext());
            state.setTextSize(11);
            item.addView(time);
            item.addView(state);
            // The holder adds nothing; binding finds the time and the state as the item's first
            // and second child.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            boolean on = position == selected;
            TextView time = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
            TextView state = (TextView) ((ViewGroup) holder.itemView).getChildAt(1);
            // The selected item swaps the colours: bar-coloured text on a title-text background,
            // while the others show title-text colour on transparent.
            int textColor = getResources().getColor(on ? R.color.color_title_bar : R.color.color_title_text);
            holder.itemView.setSelected(on);
            holder.itemView.setBackgroundColor(on ? getResources().getColor(R.color.color_title_text) : Color.TRANSPARENT);
            time.setText(titles.get(position));
            time.setTextColor(textColor);
            state.setText(states.get(position));
            state.setTextColor(textColor);
            // Each bind sets a new listener that captures this position, so a recycled item taps
            // to its current page.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts titles, not states, so states needs at least this many entries for binding to
            // find one per item.
            return titles.size();
        }
    }
}
