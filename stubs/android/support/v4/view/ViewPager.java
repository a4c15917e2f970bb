/*
 * Pages sit at offsets from the current page, and the view scroll is non-zero only while a finger
 * drags, so every page change, whether by call or by swipe, is an instant jump. Unlike the support
 * library's ViewPager, it draws no edge glow, animates no scroll, handles no arrow keys or page
 * transformer, and saves no instance state, so the current item is not restored when the view is
 * recreated.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager (no served package has the names the app calls),
 * written on top of Android's own ViewGroup. It shows its {@link PagerAdapter}'s pages one at a
 * time: the current page and its neighbours up to the offscreen limit are instantiated, each page
 * view is laid out full-size at an offset of (position - current) pages, so the current one is
 * the one showing. The page changes on {@link #setCurrentItem} and on a swipe; the listeners hear
 * of it. A subclass that returns true from {@link #isVertical()} pages and swipes vertically.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Hears of page changes. The pager calls only the full names; each forwards by default to its
     * shrunk twin ({@code onPageScrolled} to {@code a(int, float, int)}, {@code onPageSelected} to
     * {@code b(int)}, {@code onPageScrollStateChanged} to {@code a(int)}), and the shrunk ones do
     * nothing by default, so a listener may override either name.
     */
    public interface OnPageChangeListener {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            a(position, positionOffset, positionOffsetPixels);
        }

        default void onPageSelected(int position) {
            b(position);
        }

        default void onPageScrollStateChanged(int state) {
            a(state);
        }

        /** Shrunk name of onPageScrollStateChanged. */
        default void a(int state) {
        }

        /** Shrunk name of onPageScrolled. */
        default void a(int position, float positionOffset, int positionOffsetPixels) {
        }

        /** Shrunk name of onPageSelected. */
        default void b(int position) {
        }
    }

    /** Shrunk name of {@link OnPageChangeListener}: {@code a(int)}, {@code a(int, float, int)}, {@code b(int)}. */
    public interface f extends OnPageChangeListener {
    }

    /** One instantiated page: the adapter's key and its position. */
    private static final class Item {
        Object object;
        int position;

        Item(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener listener;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private int currentItem;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private Drawable pageMarginDrawable;
    /** Set by the first measure: from then on changes populate at once. */
    private boolean laidOut;
    private boolean measuring;
    private int scrollState = SCROLL_STATE_IDLE;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downAlong;
    private float downAcross;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        setWillNotDraw(true);
    }

    /** Whether pages follow one another downwards (and swipes are vertical); false here. */
    protected boolean isVertical() {
        return false;
    }

    // ---------------------------------------------------------------- adapter

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (Item item : items) {
                adapter.destroyItem(this, item.position, item.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            currentItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (laidOut) {
                populate();
            } else {
                requestLayout();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    // ---------------------------------------------------------------- current item

    public void setCurrentItem(int item) {
        // The support library's one-argument form scrolls smoothly once the pager has been laid
        // out; here it always jumps.
        setCurrentItem(item, false);
    }

    /** Shows page {@code item}; {@code smoothScroll} only adds the settling state around the jump. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        boolean settle = smoothScroll && adapter != null && clamp(item) != currentItem;
        if (settle) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        setCurrentItemInternal(item, false);
        if (settle) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to {@code item}; a move to the current item does nothing unless {@code always}. */
    private void setCurrentItemInternal(int item, boolean always) {
        int target = clamp(item);
        boolean changed = target != currentItem;
        if (!changed && !always) {
            return;
        }
        currentItem = target;
        scrollTo(0, 0);
        if (adapter == null) {
            return;
        }
        if (laidOut) {
            populate();
        } else {
            requestLayout();
        }
        if (changed) {
            dispatchPageSelected(target);
        }
        dispatchPageScrolled(target, 0f, 0);
    }

    private int clamp(int item) {
        int target = Math.max(0, item);
        if (adapter != null && adapter.getCount() > 0) {
            target = Math.min(target, adapter.getCount() - 1);
        }
        return target;
    }

    public void setOffscreenPageLimit(int limit) {
        int newLimit = Math.max(1, limit);
        if (newLimit != offscreenPageLimit) {
            offscreenPageLimit = newLimit;
            if (laidOut) {
                populate();
            }
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    // ---------------------------------------------------------------- margins

    /** Space in pixels between pages. */
    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        positionChildren();
    }

    public int getPageMargin() {
        return pageMargin;
    }

    /** Drawable filling the margin between pages (seen while a page is being dragged). */
    public void setPageMarginDrawable(Drawable drawable) {
        pageMarginDrawable = drawable;
        setWillNotDraw(drawable == null);
        invalidate();
    }

    public void setPageMarginDrawable(int resId) {
        setPageMarginDrawable(getContext().getDrawable(resId));
    }

    // ---------------------------------------------------------------- listeners

    /** Sets the one listener of this name, replacing the previous one; the added ones stay. */
    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    public void addOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        // Null and a listener already added are skipped; the support library's
        // addOnPageChangeListener adds whatever it is given, so a listener added twice hears each
        // event twice there.
        if (pageChangeListener != null && !listeners.contains(pageChangeListener)) {
            listeners.add(pageChangeListener);
        }
    }

    public void removeOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listeners.remove(pageChangeListener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    private List<OnPageChangeListener> allListeners() {
        // The added listeners hear each event before the one set with setOnPageChangeListener, and
        // that one is not called again if it was also added; the support library calls the set
        // listener first, then each added one.
        List<OnPageChangeListener> all = new ArrayList<>(listeners);
        if (listener != null && !all.contains(listener)) {
            all.add(listener);
        }
        return all;
    }

    private void dispatchPageSelected(int position) {
        for (OnPageChangeListener l : allListeners()) {
            l.onPageSelected(position);
        }
    }

    private void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener l : allListeners()) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener l : allListeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- pages

    /** Instantiates the pages within the offscreen limit of the current one, destroys the rest. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count > 0 && currentItem > count - 1) {
            currentItem = count - 1;
        }
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(count - 1, currentItem + offscreenPageLimit);
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (item.position < first || item.position > last) {
                items.remove(i);
                adapter.destroyItem(this, item.position, item.object);
            }
        }
        for (int position = first; position <= last; position++) {
            if (itemAt(position) == null) {
                items.add(new Item(adapter.instantiateItem(this, position), position));
            }
        }
        items.sort((a, b) -> Integer.compare(a.position, b.position));
        Item current = itemAt(currentItem);
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
        positionChildren();
    }

    /** The adapter's data changed: drop pages it no longer has, move the others, populate again. */
    private void dataSetChanged() {
        int count = adapter.getCount();
        int oldCurrent = currentItem;
        boolean updating = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            int newPosition = adapter.getItemPosition(item.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (!updating) {
                adapter.startUpdate(this);
                updating = true;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, item.position, item.object);
            } else {
                if (item.position == oldCurrent) {
                    currentItem = newPosition;
                }
                item.position = newPosition;
            }
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (laidOut) {
            populate();
        } else {
            requestLayout();
        }
        if (currentItem != oldCurrent) {
            dispatchPageSelected(currentItem);
        }
    }

    private Item itemAt(int position) {
        for (Item item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private Item itemForChild(View child) {
        for (Item item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // With plain LayoutParams no child can be a decor view; the support library's ViewPager
        // uses its own LayoutParams and lays decor children such as title strips outside the
        // pages.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (!laidOut && adapter != null) {
            laidOut = true;
            measuring = true;
            populate();
            measuring = false;
        }
        int width = pageWidth();
        int height = pageHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        laidOut = true;
        layoutPages();
    }

    private int pageWidth() {
        return Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int pageHeight() {
        return Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
    }

    /** Distance from one page's start to the next one's. */
    private int pageStride() {
        return (isVertical() ? pageHeight() : pageWidth()) + pageMargin;
    }

    /** Lays the pages out now, when the pager already has a size (no wait for a layout pass). */
    private void positionChildren() {
        if (!measuring && (getMeasuredWidth() > 0 || getMeasuredHeight() > 0)) {
            layoutPages();
            invalidate();
        }
    }

    private void layoutPages() {
        int width = pageWidth();
        int height = pageHeight();
        int stride = pageStride();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child.getMeasuredWidth() != width || child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            Item item = adapter == null ? null : itemForChild(child);
            // Pages are placed relative to the current item, so getScrollX and getScrollY are 0 at
            // rest; the support library places each page at its absolute offset and scrolls to the
            // current one, so its scroll at rest is the current item times the stride.
            int offset = item == null ? 0 : (item.position - currentItem) * stride;
            int left = getPaddingLeft() + (isVertical() ? 0 : offset);
            int top = getPaddingTop() + (isVertical() ? offset : 0);
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageMarginDrawable == null || pageMargin <= 0 || items.isEmpty()) {
            return;
        }
        int stride = pageStride();
        for (Item item : items) {
            int start = (item.position - currentItem) * stride - pageMargin;
            if (isVertical()) {
                int top = getPaddingTop() + start;
                pageMarginDrawable.setBounds(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + pageMargin);
            } else {
                int left = getPaddingLeft() + start;
                pageMarginDrawable.setBounds(left, getPaddingTop(), left + pageMargin, getHeight() - getPaddingBottom());
            }
            pageMarginDrawable.draw(canvas);
        }
    }

    // ---------------------------------------------------------------- swipes

    private float along(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    private float across(MotionEvent event) {
        return isVertical() ? event.getX() : event.getY();
    }

    /** A vertical pager can scroll up while a page precedes the current one, down while one follows. */
    @Override
    public boolean canScrollVertically(int direction) {
        // canScrollHorizontally is not overridden, so a horizontal pager gets View's default,
        // which answers false; the support library's ViewPager answers true while a page lies in
        // that direction.
        if (!isVertical() || adapter == null) {
            return super.canScrollVertically(direction);
        }
        return direction < 0 ? currentItem > 0 : currentItem < adapter.getCount() - 1;
    }

    private boolean canSwipe() {
        return adapter != null && adapter.getCount() > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downAlong = along(event);
                downAcross = across(event);
                dragging = false;
                trackVelocity(event, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canSwipe()) {
                    float moved = Math.abs(along(event) - downAlong);
                    // A move counts as a swipe when its distance along beats both the slop and the
                    // distance across; the support library needs more than twice the distance
                    // across and leaves the move to a child that can scroll that way.
                    if (moved > touchSlop && moved > Math.abs(across(event) - downAcross)) {
                        startDrag();
                    }
                }
                trackVelocity(event, false);
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downAlong = along(event);
                downAcross = across(event);
                trackVelocity(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                if (!dragging && Math.abs(along(event) - downAlong) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    dragTo(along(event) - downAlong);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event, false);
                if (dragging) {
                    endDrag(along(event) - downAlong);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    scrollTo(0, 0);
                    dispatchPageScrolled(currentItem, 0f, 0);
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            // Extra pointers are ignored and getX/getY follow the first one; the support library
            // switches its tracking to the newest pointer.
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent event, boolean restart) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void startDrag() {
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    /** Moves the pages with the finger, {@code delta} pixels from where it went down. */
    private void dragTo(float delta) {
        int stride = pageStride();
        int scroll = Math.round(-delta);
        int min = currentItem > 0 ? -stride : 0;
        int max = currentItem < adapter.getCount() - 1 ? stride : 0;
        scroll = Math.max(min, Math.min(max, scroll));
        if (isVertical()) {
            scrollTo(0, scroll);
        } else {
            scrollTo(scroll, 0);
        }
        if (stride <= 0) {
            return;
        }
        if (scroll >= 0) {
            dispatchPageScrolled(currentItem, scroll / (float) stride, scroll);
        } else {
            dispatchPageScrolled(currentItem - 1, 1f + scroll / (float) stride, stride + scroll);
        }
    }

    /** The finger left: a long enough or fast enough swipe goes one page on, else back. */
    private void endDrag(float delta) {
        dragging = false;
        float velocity = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = isVertical() ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
        }
        int target = currentItem;
        boolean far = Math.abs(delta) > pageStride() / 3f;
        boolean fast = Math.abs(velocity) > minFlingVelocity && Math.abs(delta) > touchSlop;
        if (far || fast) {
            // The settle is instant and never goes past one page; the support library animates it
            // and uses its own distance and fling thresholds.
            target = delta < 0 ? currentItem + 1 : currentItem - 1;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        setCurrentItemInternal(target, true);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
