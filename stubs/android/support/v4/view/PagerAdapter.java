/*
 * Keeps the page callbacks and an observable for the pagers that use it; unlike the support
 * library's PagerAdapter, it has no getPageWidth, saveState or restoreState.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.view.View;

/**
 * Stand-in for the support library's PagerAdapter (no served package has the names the app
 * calls), written on top of Android's own classes. A {@link ViewPager} asks it for its pages:
 * around each change it calls {@link #startUpdate}, then {@link #destroyItem} /
 * {@link #instantiateItem} for the pages leaving / entering its window, {@link #setPrimaryItem}
 * for the page showing, and {@link #finishUpdate}. {@link #notifyDataSetChanged()} tells every
 * pager that uses this adapter to look at it again.
 */
public abstract class PagerAdapter {

    /** {@link #getItemPosition} result: the page keeps its position. */
    public static final int POSITION_UNCHANGED = -1;
    /** {@link #getItemPosition} result: the page is gone and is destroyed. */
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** Whether {@code view} is the page view of the key {@code object} from instantiateItem. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Makes the page at {@code position} inside {@code container}; returns its key. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not overridden");
    }

    /** Removes the page {@code object} at {@code position} from {@code container}. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not overridden");
    }

    /** The page {@code object} at {@code position} is now the one showing. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** A change of the pages shown is about to start. */
    public void startUpdate(ViewGroup container) {
    }

    /** A change of the pages shown is done. */
    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The new position of the page {@code object} after the data changed: a position,
     * {@link #POSITION_UNCHANGED} or {@link #POSITION_NONE}.
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
