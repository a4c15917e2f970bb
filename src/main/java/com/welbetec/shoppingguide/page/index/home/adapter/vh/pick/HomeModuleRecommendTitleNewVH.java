/*
 * Shows a section heading in a RecyclerView row: a title row whose visibility, height and margins
 * come from module info, and a money total that is formatted and animated. bindData is the only
 * entry point. It stores the list bean, takes its module info and the total string, lays out the
 * title row and then refreshes the total. The constructor runs ButterKnife.bind first, so the
 * annotated views are set before bindData uses them.
 */
package com.welbetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welbetec.shoppingguide.util.NumAnimUtil;
import com.welbetec.shoppingguide.util.log.DensityUtil;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.number.NumberUtil;

/**
 * @desc 推荐商品标题
 */

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    //layout
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    //标题
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    //活动总额
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    /**
     * The number animation runs on this view, while the hold view beside it shows the formatted
     * total.
     */
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;

    private Context context;
    private Activity activity;
    /**
     * Total as text. bindData overwrites it on every bind, and showTotalMoney parses it as a
     * float.
     */
    private String totalText = "2048";

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;

    //赋值
    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        // Must come before any field use, because it fills the @Bind fields from itemView.
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * 动画显示数值
     */
    private void showTotalMoney() {
        LogUtil.d("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            // A string that does not parse, such as "abc" or null, throws here and lands in the
            // empty catch. The hold view then keeps the raw text set just above, and no animation
            // runs.
            float total = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(NumberUtil.formatMoney(total));
            // A value such as "12.5" parses to 12.5f, which goes to the hold view through
            // formatMoney and to NumAnimUtil.animate together with 350L.
            NumAnimUtil.animate(tv_modules_home_recommend_title_total, total, 350L);
        } catch (Throwable e) {
        }
    }

    /**
     * 更新大标题
     */
    private void updateTitleLayout() {
        // With no module info, the row keeps whatever visibility, text and layout an earlier bind
        // gave it.
        if (moduleInfo != null) {
            int titleVisible = moduleInfo.getTitle_visible();
            // Only 1 shows the row. Any other value, 0 included, sets GONE, so the row takes no
            // space.
            if (titleVisible == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String title = moduleInfo.getTitle();
                // The title is set only when a.a.a.a.o.h.a(title) returns false. Otherwise the
                // TextView keeps its previous text.
                if (!a.a.a.a.o.h.a(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }
                // The cast expects a LinearLayout parent. Height is fixed at dp2px(50.0) with full
                // width, and the margins are module info values run through dp2px.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        linear_home_modules_recommend_title_base.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(50.0);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                int margin_top = DensityUtil.dp2px(moduleInfo.getMargin_top());
                int margin_bottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
                layoutParams.setMargins(0, margin_top, 0, margin_bottom);
                // Setting the params back is what applies the new height and margins to the view.
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    private void refreshTotal() {
        showTotalMoney();
    }

    /**
     * 绑定数据
     */
    public void bindData(HomePageModulesListBean listBean, String total) {
        this.listBean = listBean;
        moduleInfo = this.listBean.getModule_info();
        // totalText must be set before refreshTotal reads it. A null listBean throws at
        // getModule_info above.
        totalText = total;
        updateTitleLayout();
        refreshTotal();
    }

    @Override
    public void onClick(View view) {
    }
}
