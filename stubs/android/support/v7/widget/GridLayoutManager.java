/*
 * Stand-in for the support library's GridLayoutManager (android.support.v7.widget), which no
 * served package offers under the names the app calls. Lays out the stand-in RecyclerView's items.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * A grid of {@code spanCount} equal spans across the direction. Items fill a line span by span;
 * an item that does not fit in what is left of the line starts the next one. Its
 * {@link SpanSizeLookup} says how many spans each item takes (1 unless set).
 */
public class GridLayoutManager extends LinearLayoutManager {

    private int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("span count must be at least 1: " + spanCount);
        }
        this.spanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        // Gives null until a lookup is set; the support library returns its default lookup, one
        // span per item, instead.
        return spanSizeLookup;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    /** How many spans the item at a position takes. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }
}
