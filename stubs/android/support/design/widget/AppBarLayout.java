/*
 * The bar's offset is held in the bar and applied by the CoordinatorLayout here, whereas the
 * design library keeps it in the bar's Behavior.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the design library's AppBarLayout (no served package has the names the app calls),
 * written on top of Android's LinearLayout: a vertical bar at the top of a {@link CoordinatorLayout}
 * that collapses upwards. Its offset is 0 when expanded and -{@link #getTotalScrollRange()} when
 * collapsed; every change calls the offset listeners and moves it (and the content below it) in its
 * coordinator, and each layout tells the listeners the offset.
 */
public class AppBarLayout extends LinearLayout {

    /** Hears of the bar's vertical offset: 0 expanded, down to -total scroll range collapsed. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** Shrunk name of {@link OnOffsetChangedListener}: {@code a} is its onOffsetChanged. */
    public interface b_2 extends OnOffsetChangedListener {
        void a(AppBarLayout appBarLayout, int verticalOffset);

        @Override
        default void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            a(appBarLayout, verticalOffset);
        }
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;
    /** setExpanded(false) came before the bar had a height; collapse once it has one. */
    private boolean collapsePending;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Shrunk name of {@link #addOnOffsetChangedListener}. */
    public void a(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener(listener);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    /** Expands or collapses the bar at once ({@code animate} makes no difference here). */
    public void setExpanded(boolean expanded, boolean animate) {
        collapsePending = !expanded && getTotalScrollRange() == 0;
        setOffset(expanded ? 0 : -getTotalScrollRange());
    }

    /** How far the bar can collapse: its height. */
    public int getTotalScrollRange() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    /** The current offset, 0 down to -{@link #getTotalScrollRange()}. */
    int getOffset() {
        return offset;
    }

    /** Moves the bar to {@code newOffset} (kept within range) and tells the listeners. */
    void setOffset(int newOffset) {
        int clamped = Math.max(-getTotalScrollRange(), Math.min(0, newOffset));
        if (clamped == offset) {
            return;
        }
        offset = clamped;
        if (getParent() instanceof CoordinatorLayout) {
            ((CoordinatorLayout) getParent()).onBarOffsetChanged(this);
        }
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (collapsePending && getTotalScrollRange() > 0) {
            collapsePending = false;
            post(() -> setOffset(-getTotalScrollRange()));
        } else if (offset < -getTotalScrollRange()) {
            post(() -> setOffset(offset));
        } else {
            // As the design library's bar does on each layout, the listeners hear the offset.
            for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }
}
