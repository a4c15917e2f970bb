/*
 * Static helpers for a list's float button: show sets it from the last visible position, the total
 * and whether the list scrolls, and scrollToTopOnClick binds the tap. A null button makes both do
 * nothing.
 */
package com.welbetec.shoppingguide.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float button of a list screen: while the list scrolls it shows the position of the last
 * visible goods over the total; when the list rests it shows the to-top sign; a tap scrolls the
 * list to its top. It shows once the list is past its first goods.
 */
public class FloatButton {

    public static void show(RelativeLayout button, LinearLayout numLayout, LinearLayout toTopLayout,
                            TextView current, TextView total, int position, int totalCount, boolean scrolling) {
        if (button == null) {
            return;
        }
        // position is a count of goods up to the last visible one; e.g. 1 hides the button and 2
        // shows it.
        button.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(totalCount));
        // The count and the to-top sign always take turns; exactly one of them shows.
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    public static void scrollToTopOnClick(RelativeLayout button, final RecyclerView list) {
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the top without animation.
                    list.scrollToPosition(0);
                }
            });
        }
    }
}
