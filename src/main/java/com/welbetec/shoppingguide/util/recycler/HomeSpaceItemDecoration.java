/*
 * Gives every item the same inset of half the spacing on all four sides, so two neighbours add up
 * to the full spacing; the outer edges get only half.
 */
package com.welbetec.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space in dp between the items of the home pick grid, half of it on each side of an item.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        // Converts to pixels and halves before rounding: 10 dp at density 1.5 is 15 px, so each
        // side gets 8 (7.5 rounded).
        half = (int) (spaceDp * context.getResources().getDisplayMetrics().density / 2 + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
