package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentTransaction (no served package has the shrunk
 * library): the operations are kept and run in order when committed.
 */
public class FragmentTransaction {

    private final p manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(p manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerId, final m fragment, final String tag) {
        ops.add(new Runnable() {
            public void run() {
                manager.add(fragment, null, containerId, tag);
            }
        });
        return this;
    }

    public FragmentTransaction add(int containerId, m fragment) {
        return add(containerId, fragment, null);
    }

    public FragmentTransaction add(m fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(final int containerId, final m fragment, final String tag) {
        ops.add(new Runnable() {
            public void run() {
                for (m old : manager.getFragments()) {
                    if (old.containerId == containerId) {
                        manager.remove(old);
                    }
                }
            }
        });
        return add(containerId, fragment, tag);
    }

    public FragmentTransaction replace(int containerId, m fragment) {
        return replace(containerId, fragment, null);
    }

    public FragmentTransaction remove(final m fragment) {
        ops.add(new Runnable() {
            public void run() {
                manager.remove(fragment);
            }
        });
        return this;
    }

    public FragmentTransaction show(final m fragment) {
        ops.add(new Runnable() {
            public void run() {
                manager.setHidden(fragment, false);
            }
        });
        return this;
    }

    public FragmentTransaction hide(final m fragment) {
        ops.add(new Runnable() {
            public void run() {
                manager.setHidden(fragment, true);
            }
        });
        return this;
    }

    /**
     * The operations run at once and 0 is returned; the support library runs them later on the
     * main thread and returns -1 when addToBackStack was not called.
     */
    public int commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        commit();
    }
}
