/*
 * Turns a drag into a translation of the whole view and leaves taps to the children. The intercept
 * and touch callbacks both feed track, which starts a drag once the finger passes the slop and
 * then moves the view by each step. dragging and the last raw point are the state shared between
 * the calls.
 */
package com.welbetec.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The holder of a float ad: a finger that moves past the touch slop drags it about; a tap goes to
 * its children.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        // Intercepts only once a drag has begun, so a child that took the down keeps its tap until
        // then.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // Returning true means that, when no child takes the down, the rest of the gesture still
        // comes here.
        return true;
    }

    private void track(MotionEvent event) {
        // Raw screen coordinates are used because translating the view moves its local coordinates
        // under the finger.
        float dx = event.getRawX() - lastX;
        float dy = event.getRawY() - lastY;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE
                || !dragging && Math.abs(dx) + Math.abs(dy) <= touchSlop) {
            // Moves within the slop return without updating the last point, so the slop counts
            // from the down; e.g. with a slop of 8, steps of 3 and 3 start no drag, and a third 3
            // makes 9 and starts one.
            return;
        } else {
            // The first drag step moves by the whole distance from the down, so the view catches
            // up with the finger.
            dragging = true;
            setTranslationX(getTranslationX() + dx);
            setTranslationY(getTranslationY() + dy);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
    }
}
