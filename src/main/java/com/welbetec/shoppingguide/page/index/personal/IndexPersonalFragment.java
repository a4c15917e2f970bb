/*
 * Shows the personal-center tab: it inflates its layout, receives its views through ButterKnife,
 * wires their clicks and hands them to a presenter through the IndexPersonalView getters. The base
 * class's hooks drive the flow. createPresenter builds the presenter, and initListeners sets click
 * and scroll listeners, calls presenter.init and then loadData. onVisible refreshes the presenter,
 * records page statistics and may open the login screen. Visibility handling depends on the base
 * class's isInitialized, isPrepared and canLoad flags, and the bound views are nulled again in
 * onDestroyView.
 */
package com.welbetec.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.welbetec.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.welbetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.welbetec.shoppingguide.page.personal.setting.UserSettingActivity;
import com.welbetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welbetec.shoppingguide.ui.widget.NotifyingScrollView;
import com.welbetec.shoppingguide.util.PageStatistics;
import com.welbetec.shoppingguide.util.TitleScrollUtil;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.log.LoginChecker;
import com.xckj.stat.sdk.b.i;

/**
 * Acts as its own click listener for every tappable row and as the view from which the presenter
 * reads widgets.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Created in createPresenter with this fragment as its view. initListeners calls
     * presenter.init and onVisible calls presenter.refresh, so it must exist before either runs.
     */
    private IndexPersonalPresenter presenter;

    // 是否已经提示过登录
    private boolean loginPrompted = false;


    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//个人中心标题

    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//设置

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;//声明滚动布局

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户图片

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//注册/登录

    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;//用户昵称

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;//节省多少钱基础布局

    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;//节省多少钱数值

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;//跳转到我的订单页面

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;//跳转到我的购物车页面

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;//我的收藏

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;//我的足迹

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;//意见反馈

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;//客服

    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;//新手帮助

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;//分享应用

    /**
     * The update views come in two parallel sets, old and pro, each with its own click target: one
     * calls checkUpdateOld on the presenter and the other calls checkUpdatePro.
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;//检查更新 - 老版本
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;//检查更新 - 版本
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;//检查更新 - 版本 - 提示简介
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;//检查更新 - 版本 - 名称- 老版本
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;//检查更新 - 版本 - 通知

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;//检查更新 - 新版本
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;//检查更新 - 版本
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;//检查更新 - 版本 - 提示简介 - 新版本
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;//检查更新 - 版本 - 名称- 新版本
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;//检查更新 - 版本 - 通知  - 新版本
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;//检查更新 - 新版本 - 下载
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;//检查更新 - 新版本 - 下载 - 状态

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;//关于我们

    //按键是否不是返回键
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event is ignored: any key code other than KEYCODE_BACK gives true, and the back key
        // gives false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 轻便方法，快速实例化当前对象（Fragment）
     *
     * @param tag 标签
     */

    public static IndexPersonalFragment newInstance(String tag) {
        // The tag goes into the arguments under the key "tag" rather than into a field, so it
        // comes back with the arguments when the system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 实现滚动监听
     */
    private void initScrollListener() {
        // Fires on every scroll step and hands the new and previous vertical offsets, with the
        // title bar, to TitleScrollUtil; the horizontal offsets are dropped.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                TitleScrollUtil.updateTitle(IndexPersonalFragment.this.getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    /**
     * 检查登录状态，如果是未登录且没有提示过则会执行提示动作
     */
    private void showLoginIfNeeded() {
        // Both branches set loginPrompted, so the check runs at most once per fragment instance. A
        // logged-out user sees the login screen on the first visible pass only, and a user found
        // logged in is not prompted again by this instance even after logging out.
        if (!loginPrompted) {
            if (!LoginChecker.isLoggedIn(this.getContext())) {
                // 启动登录页面
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    /**
     * 打开设置界面
     */
    private void openSettings() {
        // Settings opens directly from the fragment, while every other row goes through the
        // presenter.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void createPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Loads only when the base class allows it and initListeners has set isPrepared. An
        // exception from presenter.loadData is logged and swallowed rather than rethrown.
        if (canLoad && isPrepared) {
            try {
                presenter.loadData();
                canLoad = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Nothing runs until the base class marks the fragment initialized. After that, every time
        // the tab turns visible, the presenter refreshes, the page-start statistics fire, the
        // login check may run and the visit is recorded under the name 我的.
        if (isInitialized) {
            presenter.refresh();

            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // Paired with StatService.onPageEnd in onInvisible under the same page name; the two
            // names must match for the page visit to be counted as one.
            StatService.onPageStart(getActivity(), "我的页面");
            i.b(getClass().getSimpleName() +"_我的页面");
            showLoginIfNeeded();


            PageStatistics.record(getContext(), "我的");


        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Unlike onVisible, this wraps its statistics calls, so an exception from them is only
        // logged at debug level.
        if (isInitialized) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                i.d();

            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has produced the view, because bind needs that view
        // to find the ids in; ButterKnife.unbind in onDestroyView undoes it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the inflated
        // view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    /**
     * Getters like this one hand bound views to the presenter; they return null before binding and
     * after onDestroyView.
     */
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    /**
     * Order matters here. The click targets must already be bound, presenter.init runs before the
     * scroll listener and the first load, and isPrepared is set just before loadData so that its
     * guard can pass.
     */
    @Override
    protected void initListeners() {
        //点击事件
        linear_personal_to_setting.setOnClickListener(this);//设置
        linearToMyOrder.setOnClickListener(this);//我的订单
        linearToMyCar.setOnClickListener(this);//我的购物车
        linear_personal_favorite.setOnClickListener(this);//我的收藏
        linearPersonalFoot.setOnClickListener(this);//我的足迹
        linearPersonalSuggestion.setOnClickListener(this);//意见反馈
        linearPersonalService.setOnClickListener(this);//客服
        linearPersonalAboutUs.setOnClickListener(this);//关于我们
        linear_personal_help.setOnClickListener(this);//新手帮助
        linearPersonalShare.setOnClickListener(this);//分享应用
        linearPersonalUpdateOld.setOnClickListener(this);//检查更新 - 老版本
        linearPersonalUpdatePro.setOnClickListener(this);//检查更新 - 新版本


        presenter.init();
        initScrollListener();

        isPrepared = true;
        loadData();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View view) {

        // Each row id maps to a numeric code that is passed unchanged to the presenter: 20005 to
        // 20010 go to openPage, and 30001 and 30002 go to openTradePage. Settings, share and the
        // two update rows have dedicated calls, and a clicked id with no case does nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:  //设置
                //个人中心 _ 个人 _ 设置
                openSettings();
                break;
            case R.id.linear_personal_favorite: //我的收藏
                presenter.openPage(20005);

                break;
            case R.id.linear_personal_foot: //我的足迹
                presenter.openPage(20006);

                break;
            case R.id.linear_personal_suggestion://意见反馈
                presenter.openPage(20007);


                break;
            case R.id.linear_personal_service://客服
                presenter.openPage(20008);

                break;
            case R.id.linear_personal_help://新手帮助
                presenter.openPage(20010);

                break;
            case R.id.linear_personal_share://分享应用
                presenter.shareApp();

                break;
            case R.id.linear_personal_update_old://检查更新
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro://检查更新 - 新版本
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us://关于我们
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order://我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car://我的购物车

                presenter.openTradePage(30001);

                break;


            default:
                break;

        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");


    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
