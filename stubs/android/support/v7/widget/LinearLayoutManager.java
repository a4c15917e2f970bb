/*
 * Stand-in for the support library's LinearLayoutManager (android.support.v7.widget), which no
 * served package offers under the names the app calls. Lays out the stand-in RecyclerView's items.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Places the items one after another, top to bottom (VERTICAL) or left to right (HORIZONTAL);
 * with more than one span (see {@link GridLayoutManager}) items share a line across the
 * direction, each line as long as its longest item. Reverse layout places the first item at the
 * end of the content. Shrunk name: {@code o()} is findLastVisibleItemPosition.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    /**
     * Fixed at construction, with no setReverseLayout as the support library has.
     */
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        if (orientation != this.orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    public int findFirstVisibleItemPosition() {
        return recycler == null ? RecyclerView.NO_POSITION : recycler.visiblePosition(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return recycler == null ? RecyclerView.NO_POSITION : recycler.visiblePosition(true, true);
    }

    public int o() {
        return findLastVisibleItemPosition();
    }

    public int findLastVisibleItemPosition() {
        return recycler == null ? RecyclerView.NO_POSITION : recycler.visiblePosition(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return recycler == null ? RecyclerView.NO_POSITION : recycler.visiblePosition(false, true);
    }

    /** Scrolls so that the item's line starts {@code offset} pixels past the padded start. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (recycler != null) {
            recycler.jumpTo(position, offset);
        }
    }

    /** Lines across the direction; 1 here. */
    int spanCount() {
        return 1;
    }

    /** Spans an item takes in its line; 1 here. */
    int spanSize(int position) {
        return 1;
    }

    @Override
    void layoutItems(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? rv.getPaddingLeft() + rv.getPaddingRight()
                : rv.getPaddingTop() + rv.getPaddingBottom();
        int mainPadding = vertical ? rv.getPaddingTop() + rv.getPaddingBottom()
                : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        boolean mainExact = MeasureSpec.getMode(mainSpec) == MeasureSpec.EXACTLY;
        int mainAvail = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding);
        int spans = Math.max(1, spanCount());
        int count = rv.holders.size();
        for (RecyclerView.ViewHolder holder : rv.holders) {
            rv.collectInsets(holder);
        }

        // With no bound across, a span is as wide as the widest item needs.
        if (crossMode == MeasureSpec.UNSPECIFIED) {
            int cell = 0;
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = rv.holders.get(i);
                int extent = measure(holder, vertical, 0, MeasureSpec.UNSPECIFIED, mainExact, mainAvail);
                int size = Math.min(spans, Math.max(1, spanSize(i)));
                cell = Math.max(cell, (extent + size - 1) / size);
            }
            crossMode = MeasureSpec.AT_MOST;
            crossAvail = cell * spans;
        }

        int lineStart = 0;
        int lineSize = 0;
        int spanIndex = 0;
        int crossContent = 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = rv.holders.get(i);
            // Span sizes are clamped to 1..spans, so an oversize item fills a line; the support
            // library's GridLayoutManager throws IllegalArgumentException for a span size larger
            // than the span count.
            int size = Math.min(spans, Math.max(1, spanSize(i)));
            if (spanIndex + size > spans) {
                lineStart += lineSize;
                lineSize = 0;
                spanIndex = 0;
            }
            int from = spanIndex * crossAvail / spans;
            int to = (spanIndex + size) * crossAvail / spans;
            int crossExtent = measure(holder, vertical, to - from, crossMode, mainExact, mainAvail);
            View view = holder.itemView;
            int[] before = before(holder, vertical);
            int mainExtent = before[0] + after(holder, vertical)[0]
                    + (vertical ? view.getMeasuredHeight() : view.getMeasuredWidth());
            holder.lineStart = lineStart;
            holder.mainStart = lineStart + before[0];
            holder.crossStart = from + before[1];
            // Shorter items keep their own size along the direction; the support library's
            // GridLayoutManager remeasures every item in a line to the line's size.
            lineSize = Math.max(lineSize, mainExtent);
            crossContent = Math.max(crossContent, from + crossExtent);
            spanIndex += size;
        }
        int mainContent = lineStart + lineSize;

        if (reverseLayout) {
            for (RecyclerView.ViewHolder holder : rv.holders) {
                View view = holder.itemView;
                int size = vertical ? view.getMeasuredHeight() : view.getMeasuredWidth();
                int startGap = holder.mainStart - holder.lineStart;
                int end = holder.mainStart + size + after(holder, vertical)[0];
                holder.lineStart = mainContent - end;
                holder.mainStart = holder.lineStart + startGap;
            }
        }
        rv.contentMain = mainContent;
        rv.contentCross = crossContent;
    }

    /**
     * Measures one item in a cell {@code cellCross} wide across the direction; returns the
     * space it takes across, with decoration offsets and margins.
     */
    private static int measure(RecyclerView.ViewHolder holder, boolean vertical, int cellCross,
            int crossMode, boolean mainExact, int mainAvail) {
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int lpWidth = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width;
        int lpHeight = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        int[] before = before(holder, vertical);
        int[] after = after(holder, vertical);
        int lpCross = vertical ? lpWidth : lpHeight;
        int lpMain = vertical ? lpHeight : lpWidth;
        int crossChild = childSpec(lpCross, cellCross - before[1] - after[1], crossMode);
        int mainChild;
        if (lpMain >= 0) {
            mainChild = MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY);
        } else if (lpMain == ViewGroup.LayoutParams.MATCH_PARENT && mainExact) {
            mainChild = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - before[0] - after[0]),
                    MeasureSpec.EXACTLY);
        } else {
            mainChild = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (vertical) {
            view.measure(crossChild, mainChild);
        } else {
            view.measure(mainChild, crossChild);
        }
        return before[1] + after[1] + (vertical ? view.getMeasuredWidth() : view.getMeasuredHeight());
    }

    private static int childSpec(int lpSize, int avail, int mode) {
        if (lpSize >= 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int size = Math.max(0, avail);
        if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT && mode == MeasureSpec.EXACTLY) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /** Decoration offset plus margin before the view: {along the direction, across it}. */
    private static int[] before(RecyclerView.ViewHolder holder, boolean vertical) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params : null;
        int left = holder.insets.left + (margins == null ? 0 : margins.leftMargin);
        int top = holder.insets.top + (margins == null ? 0 : margins.topMargin);
        return vertical ? new int[] {top, left} : new int[] {left, top};
    }

    /** Decoration offset plus margin after the view: {along the direction, across it}. */
    private static int[] after(RecyclerView.ViewHolder holder, boolean vertical) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params : null;
        int right = holder.insets.right + (margins == null ? 0 : margins.rightMargin);
        int bottom = holder.insets.bottom + (margins == null ? 0 : margins.bottomMargin);
        return vertical ? new int[] {bottom, right} : new int[] {right, bottom};
    }
}
