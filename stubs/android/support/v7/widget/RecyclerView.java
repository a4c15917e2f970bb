/*
 * Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView), which
 * no served package offers under the names the app calls. Written on top of Android's ViewGroup.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * A scrolling list of its adapter's items. Every item gets a holder, created and bound at once
 * (the app's lists are tens of items, so nothing is recycled), and its view becomes a child, in
 * adapter order. The layout manager measures the children and places them in content coordinates
 * (with the decorations' item offsets); the recycler shifts them by its scroll offset along the
 * manager's direction. Any data change rebuilds all holders and keeps the scroll offset (clamped).
 * Shrunk name: {@code a(ItemDecoration)} is addItemDecoration.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter<?> adapter;
    private LayoutManager layout;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener scrollListener;
    private final State state = new State();
    private boolean fixedSize;

    /** The holders of all items, in adapter order; child i is holders.get(i).itemView. */
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    /** Content size along and across the manager's direction, from its last layout. */
    int contentMain;
    int contentCross;

    private int offset;
    private boolean cellsValid;
    private int pendingPosition = NO_POSITION;
    private int pendingExtra;
    private boolean rebuilding;
    private boolean rebuildAgain;

    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Decorations draw in onDraw, which a ViewGroup skips unless told otherwise.
        setWillNotDraw(false);
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (this.adapter != null && !this.adapter.observers.contains(this)) {
            this.adapter.observers.add(this);
        }
        offset = 0;
        pendingPosition = NO_POSITION;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        if (manager == layout) {
            return;
        }
        if (manager != null && manager.recycler != null) {
            throw new IllegalArgumentException("LayoutManager " + manager
                    + " is already attached to a RecyclerView: " + manager.recycler);
        }
        if (layout != null) {
            layout.recycler = null;
        }
        layout = manager;
        if (manager != null) {
            manager.recycler = this;
        }
        offset = 0;
        pendingPosition = NO_POSITION;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored in this stub; the library uses the flag to skip remeasuring the RecyclerView
        // itself when the adapter's contents change.
        fixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return fixedSize;
    }

    // ---- decorations ----

    public void a(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        layoutChanged();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        if (decorations.remove(decoration)) {
            layoutChanged();
        }
    }

    // ---- scroll listeners ----

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** The single listener of the older API; it is called besides the added ones. */
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    // ---- positions and holders ----

    /** The holder of a direct child, or null for a view that is not one of the items. */
    public ViewHolder getChildViewHolder(View child) {
        int index = indexOfChild(child);
        return index >= 0 && index < holders.size() ? holders.get(index) : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getLayoutPosition();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        jumpTo(position, 0);
    }

    /** Moves at once, passing through the settling state as a smooth scroll does. */
    public void smoothScrollToPosition(int position) {
        // Unlike the library, which hands the scroll to the layout manager to animate, this stub
        // always jumps; the settling state is only entered and left around the jump.
        if (!cellsValid) {
            jumpTo(position, 0);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        jumpTo(position, 0);
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Scrolls the content along the manager's direction; the other component is ignored. */
    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) {
            return;
        }
        boolean vertical = isVertical();
        if (vertical ? !layout.canScrollVertically() : !layout.canScrollHorizontally()) {
            return;
        }
        int moved = moveContent(offset + (vertical ? y : x));
        if (moved != 0) {
            dispatchScrolled(moved);
        }
    }

    /**
     * The scroll is held as the content offset, not in the view's own scroll position, so an
     * absolute scrollTo does nothing; use scrollBy or scrollToPosition.
     */
    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layout != null && layout.canScrollVertically() && canScrollContent(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layout != null && layout.canScrollHorizontally() && canScrollContent(direction);
    }

    private boolean canScrollContent(int direction) {
        return direction < 0 ? offset > 0 : direction > 0 && offset < maxOffset();
    }

    /** Scrolls so that the item's line starts {@code extra} pixels past the padded start. */
    void jumpTo(int position, int extra) {
        if (position < 0) {
            return;
        }
        if (!cellsValid) {
            pendingPosition = position;
            pendingExtra = extra;
            requestLayout();
            return;
        }
        if (position >= holders.size()) {
            return;
        }
        int moved = moveContent(holders.get(position).lineStart - extra);
        dispatchScrolled(moved);
    }

    /** Sets the offset (clamped) and moves the children; returns how far it moved. */
    private int moveContent(int target) {
        int clamped = Math.max(0, Math.min(target, maxOffset()));
        int moved = clamped - offset;
        if (moved != 0) {
            offset = clamped;
            placeChildren();
            invalidate();
        }
        return moved;
    }

    private int maxOffset() {
        int viewport = isVertical()
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentMain - viewport);
    }

    private boolean isVertical() {
        return layout == null || !layout.canScrollHorizontally();
    }

    private void dispatchScrolled(int moved) {
        int dx = isVertical() ? 0 : moved;
        int dy = isVertical() ? moved : 0;
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, newState);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    /**
     * The first or last item (in adapter order) whose view overlaps, or lies wholly inside, the
     * padded visible area; NO_POSITION when there is none.
     */
    int visiblePosition(boolean fromStart, boolean completely) {
        boolean vertical = isVertical();
        int start = vertical ? getPaddingTop() : getPaddingLeft();
        int end = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int count = holders.size();
        for (int k = 0; k < count; k++) {
            int position = fromStart ? k : count - 1 - k;
            View view = holders.get(position).itemView;
            int viewStart = vertical ? view.getTop() : view.getLeft();
            int viewEnd = vertical ? view.getBottom() : view.getRight();
            boolean shown = completely
                    ? viewStart >= start && viewEnd <= end
                    : viewStart < end && viewEnd > start;
            if (shown) {
                return position;
            }
        }
        return NO_POSITION;
    }

    // ---- building, measuring and placing the items ----

    /** Drops all holders and creates and binds one for every item again. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        if (rebuilding) {
            rebuildAgain = true;
            return;
        }
        rebuilding = true;
        try {
            do {
                rebuildAgain = false;
                for (ViewHolder holder : holders) {
                    holder.owner = null;
                }
                holders.clear();
                removeAllViews();
                int count = adapter != null && layout != null ? adapter.getItemCount() : 0;
                for (int position = 0; position < count; position++) {
                    int type = adapter.getItemViewType(position);
                    ViewHolder holder = adapter.onCreateViewHolder(this, type);
                    holder.owner = this;
                    holder.position = position;
                    holder.viewType = type;
                    holder.itemId = adapter.getItemId(position);
                    ((Adapter) adapter).onBindViewHolder(holder, position);
                    addView(holder.itemView);
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    if (params instanceof LayoutParams) {
                        ((LayoutParams) params).holder = holder;
                    }
                    holders.add(holder);
                }
                state.itemCount = count;
            } while (rebuildAgain);
        } finally {
            rebuilding = false;
        }
        layoutChanged();
    }

    /** Positions are stale until the next layout pass. */
    void layoutChanged() {
        cellsValid = false;
        requestLayout();
        invalidate();
    }

    /** Sums the decorations' offsets for one item into its holder. */
    void collectInsets(ViewHolder holder) {
        Rect sum = holder.insets;
        sum.setEmpty();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, holder.itemView, this, state);
            sum.left += one.left;
            sum.top += one.top;
            sum.right += one.right;
            sum.bottom += one.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (layout != null) {
            layout.layoutItems(this, widthSpec, heightSpec);
            contentWidth = isVertical() ? contentCross : contentMain;
            contentHeight = isVertical() ? contentMain : contentCross;
        }
        setMeasuredDimension(
                resolveSize(Math.max(contentWidth + paddingWidth, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(contentHeight + paddingHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        // Once more with the final size, so match_parent items fill it.
        layout.layoutItems(this, MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        cellsValid = true;
        int before = offset;
        boolean jumped = false;
        if (pendingPosition != NO_POSITION) {
            if (pendingPosition < holders.size()) {
                offset = holders.get(pendingPosition).lineStart - pendingExtra;
                jumped = true;
            }
            pendingPosition = NO_POSITION;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        placeChildren();
        if (jumped || offset != before) {
            dispatchScrolled(offset - before);
        }
    }

    private void placeChildren() {
        boolean vertical = isVertical();
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            int left;
            int top;
            if (vertical) {
                left = getPaddingLeft() + holder.crossStart;
                top = getPaddingTop() + holder.mainStart - offset;
            } else {
                left = getPaddingLeft() + holder.mainStart - offset;
                top = getPaddingTop() + holder.crossStart;
            }
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (layout == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layout == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(event)) {
                    int dx = Math.round(lastX - event.getX());
                    int dy = Math.round(lastY - event.getY());
                    // Only whole pixels are consumed; the rest carries to the next move.
                    lastX -= dx;
                    lastY -= dy;
                    scrollBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends the drag and goes straight to idle: unlike the library,
                // which flings with the measured velocity and settles, nothing moves after the
                // lift here.
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void touchDown(MotionEvent event) {
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        dragging = false;
    }

    /** A drag starts past the touch slop along the manager's direction, where content remains. */
    private boolean startDrag(MotionEvent event) {
        float movedX = event.getX() - downX;
        float movedY = event.getY() - downY;
        boolean vertical = isVertical();
        float along = vertical ? movedY : movedX;
        float across = vertical ? movedX : movedY;
        boolean canMove = vertical ? canScrollVertically(along < 0 ? 1 : -1)
                : canScrollHorizontally(along < 0 ? 1 : -1);
        if (Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across) && canMove) {
            // The content then follows the finger from where it went down.
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return dragging;
    }

    private void endDrag() {
        dragging = false;
        setScrollState(SCROLL_STATE_IDLE);
    }

    // ---- layout params ----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) params);
        }
        return new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    // ---- nested types ----

    /** Gives the recycler its items: how many, of which type, and a bound holder for each. */
    public abstract static class Adapter<VH extends ViewHolder> {

        final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        /** Every change rebuilds the recyclers showing this adapter. */
        public void notifyDataSetChanged() {
            for (RecyclerView recycler : new ArrayList<>(observers)) {
                recycler.rebuild();
            }
        }

        public void notifyItemChanged(int position) {
            // Unlike the library, where item-level notifications update only the named range and
            // may animate it, every finer notify in this stub rebuilds all holders through
            // notifyDataSetChanged, keeping the clamped scroll offset.
            notifyDataSetChanged();
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /** One item's view and its place in the list. */
    public abstract static class ViewHolder {

        public final View itemView;
        RecyclerView owner;
        int position = NO_POSITION;
        int viewType;
        long itemId = NO_ID;
        /** Decoration offsets, and where the manager put the view in content coordinates. */
        final Rect insets = new Rect();
        int mainStart;
        int crossStart;
        int lineStart;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position, or NO_POSITION once its recycler has dropped this holder. */
        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }

        public final long getItemId() {
            return itemId;
        }
    }

    /** Measures and places the items; {@link LinearLayoutManager} does the work. */
    public abstract static class LayoutManager {

        RecyclerView recycler;

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        /**
         * Measures the item views for the given specs and sets each holder's place in content
         * coordinates and the recycler's content size. Here: nothing to place.
         */
        void layoutItems(RecyclerView recycler, int widthSpec, int heightSpec) {
            recycler.contentMain = 0;
            recycler.contentCross = 0;
        }

        public int getItemCount() {
            Adapter<?> adapter = recycler == null ? null : recycler.adapter;
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getChildCount() {
            return recycler == null ? 0 : recycler.getChildCount();
        }

        public View getChildAt(int index) {
            return recycler == null ? null : recycler.getChildAt(index);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = recycler == null ? null : recycler.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void scrollToPosition(int position) {
            if (recycler != null) {
                recycler.scrollToPosition(position);
            }
        }

        /** Requests a new layout of the recycler, e.g. after a setting changed. */
        public void requestLayout() {
            if (recycler != null) {
                recycler.layoutChanged();
            }
        }
    }

    /** Space around items ({@link #getItemOffsets}) and drawing under or over them. */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** What the decorations may ask about the list. */
    public static class State {

        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    /** Told of every scroll movement (onScrolled) and of drag / settle / idle changes. */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Margins of an item view, and its holder. */
    public static class LayoutParams extends MarginLayoutParams {

        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return holder == null ? NO_POSITION : holder.getAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return holder == null ? NO_POSITION : holder.getLayoutPosition();
        }
    }
}
