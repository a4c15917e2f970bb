/*
 * Screens override whichever hooks they need, and onCreate calls those hooks in a fixed order so
 * each one can rely on what the earlier ones did. The layout is set and bound before the presenter
 * is made, and the presenter exists before the views, listeners and data are set up.
 */
package com.welbetec.shoppingguide.ui.activity.base;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout, binds the views, makes the presenter and
 * then runs the view, listener and data hooks. Each hook answers to the several names that the
 * screens override; the default of one name calls the next, so an override of any of them runs.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /** The intent that started the screen. */
    protected Intent intent;

    /** The screen's title, set by resetTitle. */
    protected String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onPreInit runs before super.onCreate, so neither the layout nor the intent field is
        // available to it yet.
        onPreInit();
        super.onCreate(savedInstanceState);
        intent = getIntent();
        resetTitle();
        // A screen must override getLayoutId or getLayoutResId, because the default of 0 names no
        // layout.
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        createPresenter();
        initViews(savedInstanceState);
        initListeners();
        initData();
    }

    protected void onPreInit() {
    }

    protected void resetTitle() {
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void createPresenter() {
        initPresenter();
    }

    public void initPresenter() {
    }

    /**
     * initViews goes on to initView and then to onContentReady. GoodsSearchProActivity overrides
     * initView without calling super, which ends the chain there.
     */
    public void initViews(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
        onContentReady(savedInstanceState);
    }

    public void onContentReady(Bundle savedInstanceState) {
    }

    protected void initListeners() {
        initEvent();
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
