/*
 * Runs a ValueAnimator from 0 to the amount and writes each frame's value into a TextView through
 * NumberUtil.formatMoney, so the text counts up in two-decimal steps.
 */
package com.welbetec.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.welbetec.shoppingguide.util.number.NumberUtil;

/**
 * Animated numbers.
 */
public class NumAnimUtil {

    /** Counts the view's text up from 0 to the amount, as money, over the duration in ms. */
    public static void animate(final TextView view, float amount, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, amount);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because ofFloat yields Float values; the listener keeps the view
                // referenced until the animation ends.
                view.setText(NumberUtil.formatMoney((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
