/*
 * Sets item offsets by list type. For the two-column category grid, the outer edges get full
 * spacing, the columns get half each between them, and the top row is also spaced from above.
 * Every other type gets spacing above the first item and below each item.
 */
package com.welbetec.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a list, in dp. The type code names the list; the home category
 * grid has two columns, the other lists are single columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_HOME_CATEGORY_GRID = 10005;
    public static final int TYPE_SNAP_UP_LIST = 10014;
    public static final int TYPE_PIN_LIST = 10015;
    public static final int TYPE_HALF_FARE_LIST = 10016;
    public static final int TYPE_INDEX_DDQ_LIST = 10018;
    public static final int TYPE_DDQ_LIST = 10023;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Pixels rounded to nearest: 8 dp at density 2.75 is 22 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Is RecyclerView.NO_POSITION (-1) for a view no longer bound to the adapter; -1 % 2 is
        // -1, so such a view takes the right-column insets and no top space.
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_HOME_CATEGORY_GRID) {
            // Even positions are the left column, which holds while the grid fills two columns
            // from position 0.
            boolean left = position % 2 == 0;
            // With space 20, position 0 gets (20,20,10,20) and position 3 gets (10,0,20,20); the
            // columns meet with 10+10.
            outRect.set(left ? space : space / 2, position < 2 ? space : 0, left ? space / 2 : space, space);
        } else {
            outRect.set(0, position == 0 ? space : 0, 0, space);
        }
    }
}
