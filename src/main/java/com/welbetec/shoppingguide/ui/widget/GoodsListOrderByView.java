/*
 * Builds one equal-width option for each label in the order-by array and keeps a selected index. A
 * click selects, mark recolours every option, and getOrder maps the index to the API's sort value.
 * The first option starts selected, and the listener hears only changes.
 */
package com.welbetec.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;

/**
 * The order-by bar of a goods list: as listed, by sales, by price. A tap on another order marks
 * it and tells the listener its position.
 */
public class GoodsListOrderByView extends LinearLayout {

    /** The API's sort value of each order. */
    private static final String[] ORDERS = {"", "sales", "price"};

    /**
     * Index into both the labels and ORDERS; starts at 0, and getOrder needs it below ORDERS'
     * length of three.
     */
    private int selected;
    private OnItemClickListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] labels = getResources().getStringArray(R.array.goods_order_by);
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView option = new TextView(context);
            option.setText(labels[i]);
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(v -> select(position));
            // Width 0 with weight 1 gives every option an equal share; e.g. three labels take a
            // third each.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Runs once all options are added, so the first one is marked from the start.
        mark();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The sort value of the marked order. */
    public String getOrder() {
        return ORDERS[selected];
    }

    private void select(int position) {
        // A tap on the option already marked does nothing, so the listener never hears the same
        // order twice in a row.
        if (position != selected) {
            selected = position;
            mark();
            if (listener != null) {
                // Told after the marking, so getOrder already gives the new value inside the
                // listener.
                listener.onItemClick(position);
            }
        }
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == selected ? R.color.color_tab_selected : R.color.color_text_main));
        }
    }
}
