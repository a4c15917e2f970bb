package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeToLoadLayout (no served package has it): a layout around its
 * {@code swipe_target} child that refreshes when pulled down while the target is at its top (with
 * no such child, while no view under the finger can scroll up), or when
 * {@link #setRefreshing(boolean)} turns refreshing on, and calls its refresh listener.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private b_2 shrunkRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downX;
    private float downY;
    private final int touchSlop;
    private final float triggerDistance;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(b_2 listener) {
        shrunkRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Turning refreshing on calls the refresh listener, as a pull does; off ends the refresh. */
    public void setRefreshing(boolean refreshing) {
        boolean starts = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (starts) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            if (shrunkRefreshListener != null) {
                shrunkRefreshListener.f_();
            }
        }
    }

    private boolean canPull() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        boolean scrollsUp = target != null ? target.canScrollVertically(-1) : CoordinatorLayout.canScrollUp(this, downX, downY);
        return refreshEnabled && !refreshing && !scrollsUp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getY() - downY >= triggerDistance && canPull()) {
                    setRefreshing(true);
                }
                return true;
            default:
                return true;
        }
    }
}
