/*
 * Hosts a goods list page with manage, select and delete controls, and hands its widgets to a
 * presenter that does the loading. inflateLayout sets rootView to fragment_index_collect,
 * onCreateView binds the view fields, and initData registers the refresh listener, sets the title,
 * then calls presenter.init and a first load. The presenter receives this fragment as its
 * CollectView and reaches the widgets only through the getters, so those fields must be bound
 * before it uses them. Each time the page becomes visible it reloads with code 70001, checks login
 * once per instance and records a page view under the current title.
 */
package com.welbetec.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.favorite.CollectView;
import com.welbetec.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.welbetec.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.welbetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.log.LoginChecker;

import core.helper.FragmentHelper;

/**
 * Implements CollectView so the presenter built in initPresenter can drive it, and
 * OnRefreshListener so a pull on the swipe layout lands in onRefresh.
 */
public class IndexCollectFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, CollectView {
    /**
     * Created again on each inflateLayout call, so a new instance comes with each inflated layout.
     */
    protected FragmentHelper helper;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Set by initPresenter; initData, onVisible and onRefresh call it without a null check, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * Starts as a placeholder and is replaced in initData; onVisible passes whatever value is
     * current to PageStatistics, so a visibility event before initData records the placeholder.
     */
    private String title = "Title";
    /**
     * Nothing resets this flag, so it holds for the whole life of the fragment instance, across
     * view recreation.
     */
    private boolean loginChecked = false;


    /**
     * Both branches set the flag, so only the first call does anything: a logged-out user is sent
     * to UserLoginActivity once, and if they return without signing in, later calls open nothing.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                // getActivity returns null when the fragment is detached, so this line needs the
                // fragment to be attached when checkLogin runs.
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Stores tag in the arguments Bundle under the key "tag"; Android keeps fragment arguments
     * when it recreates the fragment, which a constructor parameter would not survive.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters are how the presenter reaches the widgets; each returns the bound field as it
     * is, so the result is null before ButterKnife.bind in onCreateView and again after unbind in
     * onDestroyView.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCollectAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view; calling this again replaces the presenter that
        // initData, onVisible and onRefresh use.
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Marks the first load as done once, and only after initData has set viewCreated; the load
     * itself is started in initData before this call, so this method only records that it
     * happened.
     */
    @Override
    protected void ensureFirstLoad() {
        if (!firstLoadDone && viewCreated) {
            try {
                firstLoadDone = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Does its work only while isVisibleToUser is set: it reloads with 70001, the same code
     * onRefresh uses, then runs the one-time login check, then records statistics. Loading comes
     * before the login check, so a logged-out user still triggers a load.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            presenter.loadData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            //--登录检测
            checkLogin();
            //--页面统计
            PageStatistics.record(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView because it needs the returned hierarchy, and a
        // layout lacking any required id makes it throw here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // viewCreated is set first because ensureFirstLoad at the end of this method checks it;
        // the listener and title lines below also need the bound fields, and the presenter calls
        // need initPresenter to have run.
        viewCreated = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        presenter.init();
        presenter.loadData(CollectPresenterImpl.LOAD_FIRST);
        //--初始数据加载
        ensureFirstLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself, and a view that already has a parent cannot be added again.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        helper = new FragmentHelper();
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super clears the fields once the view is torn down; any getter called
        // after this returns null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null when the fragment is not attached, as getActivity does.
        return this.getActivity();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        // Logging runs on every resume, whatever isVisibleToUser holds.
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }
}
