/*
 * Hosts the ranking screen. It puts a custom tab strip into the tab container, reads the title
 * from the launching intent, and starts a presenter that gets this activity as its
 * SnapUpActivityView. onCreate stores the view pager and the floating-button views in static
 * fields, and the static getters hand these out to list fragments. Tapping the back row finishes
 * the activity, and each resume records a page view.
 */
package com.welbetec.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.welbetec.shoppingguide.page.rank.presenter.SnapUpActivityPresenterImpl;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.widget.HackyViewPager;
import com.welbetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welbetec.shoppingguide.util.PageStatistics;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;


    private CustomTabLayout tabLayout;

    /**
     * Static and reassigned in every onCreate, so it holds the pager of the most recently created
     * instance.
     */
    public static HackyViewPager viewPager;
    private SnapUpActivityPresenter presenter;

    /**
     * Kept static so list fragments can reach these views through the static getters without a
     * reference to the live activity.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;

    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtn;
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /** 标题 **/
    private String title = "Title";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated without attaching and then added explicitly. The tab layout is then looked up
        // inside the inflated view by its own id.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        /** 获取传过来的值 **/
        title = intent.getStringExtra("intent_title");

        /** 启动Presenter **/
        presenter.start();

        // The click is routed to onClick below, which finishes the activity for this id.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpActivityPresenterImpl(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /** 获取存放指示器布局 **/
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void finishActivity() {
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate, and they only find views if the content view
        // has been set by then.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText= (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);

        floatBtnNumLayout= (LinearLayout) findViewById(R.id.linear_float_btn_num);
         toTopLayout= (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtn= (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view under the same page name the list fragments use.
        PageStatistics.trackPage(getApplicationContext(),"榜单");
    }
}
