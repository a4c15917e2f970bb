/*
 * Every child without a layout_gravity is placed below the bar, and a drag anywhere over the
 * layout moves the bar; the design library does both only through Behaviors, such as
 * app:layout_behavior on the content and the bar's own Behavior for drags that start on the bar.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CoordinatorLayout (no served package has the names the app
 * calls), written on top of Android's FrameLayout. It holds an {@link AppBarLayout} and content:
 * the bar sits at the top shifted up by its offset, and each child without a layout_gravity is
 * laid out below the bar filling the rest; children with a layout_gravity are placed as in a
 * FrameLayout (floating buttons). A vertical drag over it, or a nested scroll of the content,
 * collapses the bar when going up and expands it when going down once the content is at its top.
 */
public class CoordinatorLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private AppBarLayout findBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout && child.getVisibility() != GONE) {
                return (AppBarLayout) child;
            }
        }
        return null;
    }

    /** A child laid out below the bar: not the bar, not gone, with no layout_gravity of its own. */
    private boolean isContent(View child, AppBarLayout bar) {
        return child != bar && child.getVisibility() != GONE
                && ((LayoutParams) child.getLayoutParams()).gravity == LayoutParams.UNSPECIFIED_GRAVITY;
    }

    /** Where the content starts: below the bar as it is now shifted. */
    private int contentTop(AppBarLayout bar) {
        if (bar == null) {
            return getPaddingTop();
        }
        LayoutParams lp = (LayoutParams) bar.getLayoutParams();
        return getPaddingTop() + lp.topMargin + bar.getOffset() + bar.getMeasuredHeight() + lp.bottomMargin;
    }

    private void measureContent(AppBarLayout bar) {
        int top = contentTop(bar);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContent(child, bar)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = Math.max(0, width - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, bottom - top - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    private void layoutBarAndContent(AppBarLayout bar) {
        if (bar != null) {
            LayoutParams lp = (LayoutParams) bar.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + bar.getOffset();
            bar.layout(left, top, left + bar.getMeasuredWidth(), top + bar.getMeasuredHeight());
        }
        int top = contentTop(bar);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContent(child, bar)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureContent(findBar());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutBarAndContent(findBar());
    }

    /** The bar's offset changed: move it and resize the content below it now. */
    void onBarOffsetChanged(AppBarLayout bar) {
        if (getMeasuredHeight() > 0 && bar == findBar()) {
            measureContent(bar);
            layoutBarAndContent(bar);
            invalidate();
        }
    }

    // ---------------------------------------------------------------- drags

    /**
     * Whether something under (x, y) in {@code view}'s own coordinates can still scroll up; the
     * pull-to-refresh stand-in asks it too.
     */
    public static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight() && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a drag by {@code dy} (down positive) from (x, y) should move the bar. */
    private boolean barTakes(AppBarLayout bar, float dy, float x, float y) {
        if (bar == null || bar.getTotalScrollRange() == 0) {
            return false;
        }
        if (dy < 0) {
            return bar.getOffset() > -bar.getTotalScrollRange();
        }
        return bar.getOffset() < 0 && !canScrollUp(this, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = event.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)
                            && barTakes(findBar(), dy, downX, downY)) {
                        dragging = true;
                        lastY = event.getY();
                    }
                }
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
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                return findBar() != null;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    AppBarLayout bar = findBar();
                    if (bar != null) {
                        bar.setOffset(bar.getOffset() + Math.round(event.getY() - lastY));
                    }
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- nested scrolls

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0 && findBar() != null;
    }

    /** The content is about to scroll up by {@code dy}: the bar collapses first. */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        AppBarLayout bar = findBar();
        if (bar != null && dy > 0) {
            int before = bar.getOffset();
            bar.setOffset(before - dy);
            consumed[1] = before - bar.getOffset();
        }
    }

    /** The content is at its top and is pulled further down: the bar expands. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        AppBarLayout bar = findBar();
        if (bar != null && dyUnconsumed < 0) {
            bar.setOffset(bar.getOffset() - dyUnconsumed);
        }
    }
}
