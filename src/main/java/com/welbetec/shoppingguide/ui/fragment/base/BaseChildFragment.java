package com.welbetec.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index pages that the tab bar shows and hides: BaseFragment with the hooks and flags
 * that these pages name in their own ways.
 */
public class BaseChildFragment extends BaseFragment {

    protected FragmentActivity hostActivity;

    /** The activity of the index pages, shared by them: static pages' code reads it too. */
    protected static FragmentActivity activity;

    protected boolean visibleToUser;
    protected boolean visible;
    protected boolean canLoad;
    /** The visibility before the current change. */
    protected boolean wasVisible;

    protected boolean prepared;
    protected boolean viewCreated;
    protected boolean isInitialized;
    protected boolean firstLoadDone;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        hostActivity = j();
        activity = j();
    }

    @Override
    protected void runInflateHooks(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.runInflateHooks(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        initLayout(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /** Binds the page's views (a page that binds them itself is bound again), then runs the view hooks. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void runViewInitHooks() {
        super.runViewInitHooks();
        setupAppBarListener();
        initListeners();
        initData();
    }

    @Override
    protected void markViewReady() {
        super.markViewReady();
        prepared = true;
        viewCreated = true;
        isInitialized = true;
    }

    protected void setupAppBarListener() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    public void onFragmentStop() {
    }

    @Override
    protected void dispatchVisibility(boolean shown) {
        wasVisible = visible;
        visibleToUser = shown;
        visible = shown;
        canLoad = shown;
        super.dispatchVisibility(shown);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        onVisibleInit();
    }

    public void onVisibleInit() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        onPageShow();
        onPageResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        onPageHide();
        onPagePause();
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    protected void onPageResume() {
    }

    protected void onPagePause() {
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadDataIfReady();
        ensureFirstLoad();
    }

    protected void loadDataIfReady() {
    }

    protected void ensureFirstLoad() {
    }
}
