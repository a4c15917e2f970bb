/*
 * Keeps a clear mark in step with the text and turns a tap on it into clearing. The watcher sets
 * or removes the end drawable after each change, and onTouchEvent checks that drawable before
 * treating a touch as a clear.
 */
package com.welbetec.shoppingguide.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1135908.R;

/**
 * A text box that shows a clear mark at its end while it holds text; a tap on the mark empties it.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, setText("") included, so clearing also removes the mark;
                // text set before the watcher is added shows no mark until the first edit.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, s.length() > 0 ? R.drawable.ic_search_clear : 0, 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable. A lift inside the total right padding counts; e.g. width
        // 300 with a total right padding of 48 takes x from 252.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Returning true keeps the super class from also handling this lift.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
