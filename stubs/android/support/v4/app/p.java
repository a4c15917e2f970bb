package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentManager under the shrunk name {@code p} that the app
 * calls (no served package has it). It brings each added fragment to its own state, which follows
 * the host activity (or, for a child manager, the parent fragment): attach and create, create
 * view and activity created, start, resume, and back down. Transactions run when committed.
 */
public class p {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    private final FragmentActivity host;
    private final m parent;
    private final List<m> fragments = new ArrayList<>();
    private final List<m> detached = new ArrayList<>();
    private final java.util.Map<m, Integer> states = new java.util.HashMap<>();
    int state = INITIALIZING;

    p(FragmentActivity host, m parent) {
        this.host = host;
        this.parent = parent;
        if (parent != null && parent.manager != null) {
            state = parent.manager.stateOf(parent);
        }
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        // This always returns false, because commit here has already run everything; the support
        // library runs queued transactions here and returns whether there were any.
        return false;
    }

    public List<m> getFragments() {
        return new ArrayList<>(fragments);
    }

    public m findFragmentByTag(String tag) {
        for (m f : fragments) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        for (m f : detached) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    /**
     * This searches in adding order and skips detached fragments; the support library searches the
     * added ones newest first, then the detached ones too.
     */
    public m findFragmentById(int id) {
        for (m f : fragments) {
            if (f.containerId == id) {
                return f;
            }
        }
        return null;
    }

    int stateOf(m f) {
        Integer s = states.get(f);
        return s == null ? INITIALIZING : s;
    }

    void add(m f, ViewGroup container, int containerId, String tag) {
        f.container = container;
        f.containerId = containerId;
        f.tag = tag;
        fragments.add(f);
        moveTo(f, state);
    }

    void remove(m f) {
        moveTo(f, INITIALIZING);
        fragments.remove(f);
        detached.remove(f);
    }

    void detach(m f) {
        if (fragments.remove(f)) {
            moveTo(f, Math.min(state, CREATED));
            detached.add(f);
        }
    }

    void attach(m f) {
        if (detached.remove(f)) {
            fragments.add(f);
            moveTo(f, state);
        }
    }

    void setHidden(m f, boolean hidden) {
        if (f.hidden == hidden) {
            return;
        }
        f.hidden = hidden;
        if (f.view != null) {
            f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    /** Moves every fragment of this manager to the given state. */
    void dispatch(int newState) {
        state = newState;
        for (m f : new ArrayList<>(fragments)) {
            moveTo(f, newState);
        }
        for (m f : new ArrayList<>(detached)) {
            moveTo(f, Math.min(newState, CREATED));
        }
    }

    private void moveTo(m f, int target) {
        int s = stateOf(f);
        while (s < target) {
            s++;
            states.put(f, s);
            up(f, s);
        }
        while (s > target) {
            down(f, s);
            s--;
            states.put(f, s);
        }
    }

    private void up(m f, int s) {
        switch (s) {
            case CREATED:
                f.host = host;
                f.manager = this;
                f.parent = parent;
                f.added = true;
                f.a(host);
                // onCreate, and below it onCreateView and onActivityCreated, always get a null
                // Bundle; the support library passes them the saved state.
                f.onCreate(null);
                break;
            case ACTIVITY_CREATED:
                ViewGroup container = f.container;
                if (container == null && f.containerId != 0) {
                    View root = parent != null ? parent.view : host.getWindow().getDecorView();
                    container = root == null ? null : (ViewGroup) root.findViewById(f.containerId);
                }
                f.view = f.a(LayoutInflater.from(host), container, null);
                if (f.view != null) {
                    if (container != null && f.view.getParent() == null) {
                        container.addView(f.view);
                    }
                    f.container = container;
                    if (f.hidden) {
                        f.view.setVisibility(View.GONE);
                    }
                    f.onViewCreated(f.view, null);
                }
                f.b(null);
                break;
            case STARTED:
                f.b();
                break;
            case RESUMED:
                f.resumed = true;
                f.G_();
                break;
            default:
                break;
        }
        if (f.childManager != null) {
            f.childManager.dispatch(s);
        }
    }

    private void down(m f, int s) {
        if (f.childManager != null) {
            f.childManager.dispatch(s - 1);
        }
        switch (s) {
            case RESUMED:
                f.resumed = false;
                f.s();
                break;
            case STARTED:
                f.B_();
                break;
            case ACTIVITY_CREATED:
                f.f();
                if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.view.getParent()).removeView(f.view);
                }
                f.view = null;
                break;
            case CREATED:
                f.onDestroy();
                f.onDetach();
                f.added = false;
                states.remove(f);
                break;
            default:
                break;
        }
    }
}
