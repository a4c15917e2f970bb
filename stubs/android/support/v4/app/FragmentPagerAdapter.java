package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter (no served package has it): each page
 * is a fragment added to the manager with the pager as its container; pages that leave the pager
 * are detached and come back when shown again; the primary page is the user-visible one, and
 * any other page is marked not visible when it is added or attached.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final p manager;
    private m primary;

    public FragmentPagerAdapter(p manager) {
        this.manager = manager;
    }

    public abstract m getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
        m fragment = manager.findFragmentByTag(tag);
        boolean attach = fragment != null;
        if (!attach) {
            fragment = getItem(position);
        }
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        if (attach) {
            // The attach and the add take effect at once here; the support library queues them in
            // a transaction that it commits in finishUpdate.
            manager.attach(fragment);
        } else {
            manager.add(fragment, container, container.getId(), tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.detach((m) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        m fragment = (m) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = fragment;
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((m) object).getView() == view;
    }
}
