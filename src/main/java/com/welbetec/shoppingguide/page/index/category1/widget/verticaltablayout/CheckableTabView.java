/*
 * An abstract frame layout that implements Checkable, leaving the checked state and its toggling
 * to subclasses.
 */
package com.welbetec.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }
}
