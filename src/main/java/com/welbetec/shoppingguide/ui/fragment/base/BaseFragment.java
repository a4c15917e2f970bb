/*
 * Turns a fragment's lifecycle into ordered calls to hooks that do nothing here, for subclasses to
 * override. The private shown flag holds the last visibility sent to the hooks. Each callback that
 * can change visibility recomputes it, and the hooks run only on a real change, so each show or
 * hide runs once per change. The public flags are copies of shown, or are set by markViewReady,
 * and subclasses only read them; shown is private, so the base class alone decides when the hooks
 * run.
 */
package com.welbetec.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. The presenter is made when the fragment is created; onCreateView
 * runs the inflate hooks and returns the root view they set, so a subclass binds its views after
 * it; the view-init hooks run once the views are bound. The fragment is visible while its user
 * hint is set (a pager's page), it is not hidden (a tab) and it is resumed; each change runs the
 * visibility hooks and then the load hooks. The pages name the same hook or flag in several ways;
 * each name is called or kept in step with the others.
 */
public class BaseFragment extends m {

    /** The host activity, under its several names. */
    protected FragmentActivity mActivity;
    protected FragmentActivity activity;

    /** The root view that an inflate hook sets, under its several names. */
    protected View rootView;
    protected View mRootView;
    protected View contentView;

    /** Whether the page is visible to the user, under its several names. */
    protected boolean isVisibleToUser;
    protected boolean isUserVisible;
    protected boolean isVisible;
    protected boolean isFragmentVisible;
    protected boolean isShowing;
    protected boolean isDataReady;

    /** Whether the view-init hooks have run, under the names that the pages also set themselves. */
    protected boolean isPrepared;
    protected boolean isViewCreated;
    protected boolean isViewInited;

    /** True during the first visible dispatch only. */
    protected boolean isFirstVisible = true;

    /** Whether the page's start was recorded (it was shown and not hidden since). */
    protected boolean isStatStarted;
    protected boolean statEnabled;
    protected boolean isPageShown;
    protected boolean isPageStarted;

    /**
     * The visibility last sent to the hooks; updateVisibility compares against it, so repeated
     * callbacks with no change run no hooks.
     */
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = j();
        activity = j();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        runInflateHooks(inflater, container, savedInstanceState);
        // Takes the first non-null of the three names in this order, so rootView wins when two
        // hooks set different views; e.g. rootView null and mRootView set gives mRootView. When no
        // hook sets any of them, the fragment has no view.
        View root = rootView != null ? rootView : mRootView != null ? mRootView : contentView;
        // Writes the chosen view back under all three names, so a subclass may read any of them.
        rootView = root;
        mRootView = root;
        contentView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound before the ready flags are set and before the visibility check, so a
        // load hook reached from that check finds them bound.
        runViewInitHooks();
        markViewReady();
        // A fragment that is not yet resumed dispatches nothing here; the check in onResume does
        // it then.
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends the hide hooks when the view goes while shown, so every show is matched by a hide;
        // testing shown keeps an already hidden page from a second hide.
        if (shown) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; the getView() test in updateVisibility
        // then keeps it from dispatching.
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is not passed on; updateVisibility reads isHidden(), which already holds the new
        // value.
        updateVisibility();
    }

    public Activity getHostActivity() {
        // Returns the field set in onAttach, so it is null before attach.
        return mActivity;
    }

    public Context getPageContext() {
        return getContext();
    }

    // ----- presenter -----

    public void createPresenter() {
        // Only forwards to initPresenter; a subclass that overrides this without calling super
        // skips initPresenter.
        initPresenter();
    }

    public void initPresenter() {
    }

    // ----- inflate hooks: each may set the root view -----

    protected void runInflateHooks(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs in this order, so a later hook sees a root set by an earlier one and may replace
        // it.
        initArgs(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
    }

    protected void initArgs(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // ----- view-init hooks: the views are bound -----

    protected void runViewInitHooks() {
        initView();
        initViews();
        initRecyclerView();
    }

    protected void markViewReady() {
        // Set after the view-init hooks run, so these flags are still false inside those hooks and
        // true for every dispatch after that.
        isPrepared = true;
        isViewCreated = true;
        isViewInited = true;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initRecyclerView() {
    }

    // ----- visibility -----

    private void updateVisibility() {
        // All four must hold; e.g. a resumed page that is not the pager's current page has a false
        // hint and stays hidden. The getView() test keeps the hooks from running before
        // onViewCreated or after onDestroyView.
        boolean now = getUserVisibleHint() && !isHidden() && isResumed() && getView() != null;
        if (now != shown) {
            dispatchVisibility(now);
        }
    }

    /** Sets the visible flags, runs the visibility hooks, then the load hooks when shown. */
    protected void dispatchVisibility(boolean visible) {
        // shown is set first, so a hook that causes another lifecycle callback sees the new state
        // and does not dispatch again.
        shown = visible;
        isVisibleToUser = visible;
        isUserVisible = visible;
        isVisible = visible;
        isFragmentVisible = visible;
        isShowing = visible;
        isDataReady = visible;
        if (visible) {
            // isFirstVisible is cleared only after the visibility hooks, so onFirstVisible runs
            // once, and before onVisible.
            if (isFirstVisible) {
                onFirstVisible();
            }
            onVisible();
            onFragmentShow();
            onVisibleStats();
            trackPage();
        } else {
            onInvisible();
            onFragmentHide();
            onPauseTracking();
        }
        // Runs on shows and hides alike, after that change's own hooks.
        onVisibleChanged();
        // Set after the visibility hooks, so those hooks still read the previous start flags.
        setStarted(visible);
        if (visible) {
            // Cleared before the load hooks, so a load hook reads false even on the first show.
            isFirstVisible = false;
            // The load hooks run on every show, not only the first; a subclass that wants a single
            // load must keep its own flag.
            onVisibleLoad();
            lazyLoad();
            loadData();
        }
    }

    protected void setStarted(boolean started) {
        isStatStarted = started;
        statEnabled = started;
        isPageShown = started;
        isPageStarted = started;
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void onFragmentShow() {
    }

    public void onFragmentHide() {
    }

    protected void onVisibleStats() {
    }

    protected void onPauseTracking() {
    }

    protected void trackPage() {
    }

    protected void onVisibleChanged() {
    }

    // ----- load hooks -----

    protected void onVisibleLoad() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }
}
