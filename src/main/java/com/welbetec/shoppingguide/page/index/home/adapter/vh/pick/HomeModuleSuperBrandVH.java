/*
 * Renders a brand module in a home-page RecyclerView row. It applies outer margins, a background
 * from an image URL or a color, a rounded store logo, a styled title and subtitle, and a
 * horizontal list of goods. bindData stores the list bean, reads module info and data, and calls
 * updateSuperBrandInfo. That method lays out the row and background, then uses only the first data
 * entry to style the texts and feed the goods adapter. The adapter and item decoration survive
 * across binds, so a recycled holder swaps data into the existing adapter. Text gradients wait for
 * a layout pass, because they need the measured view width.
 */
package com.welbetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welbetec.shoppingguide.util.intent.IntentUtil;
import com.welbetec.shoppingguide.util.log.DensityUtil;
import com.welbetec.shoppingguide.util.log.LogUtil;
import com.welbetec.shoppingguide.util.picload.PicLoadUtil;
import com.welbetec.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * @desc 超级品牌模块
 */

public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    //layout
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;
    /**
     * Recreated each time goods are set, and makes the goods list scroll horizontally.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first bind that has goods and reused after that. Its click listener reads
     * items back from this same adapter, so clicks follow the current data.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    /**
     * Built once in the constructor, so the same instance can be removed and added again without
     * stacking spacing on each bind.
     */
    private SpaceItemDecoration itemDecoration;
    private Context context;
    private Activity activity;

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo; //模块信息
    private List<HomePageModulesDataBean> moduleData;//模块数据

    //赋值
    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        itemDecoration = new SpaceItemDecoration(context, 10021, 5);
    }

    /**
     * 标题样式
     */
    private void styleTitle(HomePageModulesDataBean moduleDataBean, final TextView tvTitle) {
        // With no title bean, the TextView keeps the text, colors and background of an earlier
        // bind.
        final HomePageModulesDataBean.TitleBean title = moduleDataBean.getTitle();
        if (title != null) {
            final String text = title.getText();
            tvTitle.setText(text);
            // The gradient spans the view's width, which is 0 before layout, so the shader is
            // built in a global layout listener.
            ViewTreeObserver vto = tvTitle.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once, even though later layout
                    // passes fire again.
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = tvTitle.getWidth();
                    LogUtil.d("HomeModuleCabinet4VH---tvTitle-width-->" + width);
                    String colorStart = title.getColor_start();
                    int colorStartInt;
                    // An empty color_start leaves the text color alone. With color_end as well,
                    // the text gets a left-to-right gradient, e.g. a width of 300 spreads start to
                    // end over 0..300px. Without color_end, the text gets the flat start color.
                    if (!TextUtils.isEmpty(colorStart)) {
                        try {
                            colorStartInt = Color.parseColor(colorStart);
                            String colorEnd = title.getColor_end();
                            int colorEndInt;
                            if (!TextUtils.isEmpty(colorEnd)) {
                                colorEndInt = Color.parseColor(colorEnd);
                                LinearGradient linearGradient = new LinearGradient(0F, 0F, width, 0F,
                                        colorStartInt, colorEndInt, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                                // Setting the text again makes the view redraw with the new
                                // shader.
                                tvTitle.setText(text);
                            } else { //设置color_start 取消颜色渐变
                                tvTitle.setTextColor(colorStartInt);
                            }
                        } catch (Throwable t) {
                            LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                        }
                    }
                }
            });
            // The background needs no width, so it is applied at once. Two colors give a
            // LEFT_RIGHT GradientDrawable, one gives a solid color, and an empty bg_start leaves
            // the background unchanged.
            String bgStart = title.getBg_start();
            int bgStartInt;
            if (!TextUtils.isEmpty(bgStart)) {
                try {
                    bgStartInt = Color.parseColor(bgStart);
                    String bgEnd = title.getBg_end();
                    int bgEndInt;
                    if (!TextUtils.isEmpty(bgEnd)) {
                        bgEndInt = Color.parseColor(bgEnd);
                        int[] colors = {bgStartInt, bgEndInt};//分别为开始颜色，结束颜色
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                        tvTitle.setBackgroundDrawable(gradientDrawable);
                    } else { //设置背景色
                        tvTitle.setBackgroundColor(bgStartInt);
                    }
                } catch (Throwable t) {
                    LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                }
            }
        }
    }

    /**
     * 样式设置副标题
     */
    private void styleSubtitle(HomePageModulesDataBean moduleDataBean, final TextView tvSubTitle) {
        // A show_count_down of 1 hides the subtitle whatever its text.
        int show_count_down = moduleDataBean.getShow_count_down();
        final HomePageModulesDataBean.SubtitleBean subtitle = moduleDataBean.getSubtitle();
        if (show_count_down == 1) { //显示倒计时时隐藏副标题
            tvSubTitle.setVisibility(View.GONE);
        } else {
            if (subtitle != null) {
                final String text = subtitle.getText();
                // Empty text hides the subtitle. Otherwise it is made visible again, which
                // restores a recycled row that an earlier bind hid.
                if (TextUtils.isEmpty(text)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setText(text);
                    tvSubTitle.setVisibility(View.VISIBLE);
                    // Same deferred gradient steps as the title, measured on the subtitle's own
                    // width.
                    ViewTreeObserver vto = tvSubTitle.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = tvSubTitle.getWidth();
                            LogUtil.d("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);
                            String colorStart = subtitle.getColor_start();
                            int colorStartInt;
                            if (!TextUtils.isEmpty(colorStart)) {
                                try {
                                    colorStartInt = Color.parseColor(colorStart);
                                    String colorEnd = subtitle.getColor_end();
                                    int colorEndInt;
                                    if (!TextUtils.isEmpty(colorEnd)) {
                                        colorEndInt = Color.parseColor(colorEnd);
                                        LinearGradient linearGradient = new LinearGradient(0F, 0F, width, 0F,
                                                colorStartInt, colorEndInt, Shader.TileMode.REPEAT);
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                        tvSubTitle.setText(text);
                                    } else { //设置color_start 取消颜色渐变
                                        tvSubTitle.setTextColor(colorStartInt);
                                    }
                                } catch (Throwable t) {
                                    LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                                }
                            }
                        }
                    });
                    String bgStart = subtitle.getBg_start();
                    int bgStartInt;
                    if (!TextUtils.isEmpty(bgStart)) {
                        try {
                            bgStartInt = Color.parseColor(bgStart);
                            String bgEnd = subtitle.getBg_end();
                            int bgEndInt;
                            if (!TextUtils.isEmpty(bgEnd)) {
                                bgEndInt = Color.parseColor(bgEnd);
                                int[] colors = {bgStartInt, bgEndInt};//分别为开始颜色，结束颜色
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                                tvSubTitle.setBackgroundDrawable(gradientDrawable);
                            } else { //设置背景色
                                tvSubTitle.setBackgroundColor(bgStartInt);
                            }
                        } catch (Throwable t) {
                            LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                        }
                    } else {
                        // Unlike the title, an empty bg_start here resets the background to
                        // transparent, so a recycled row loses an earlier color.
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                // A null subtitle bean hides the view.
                tvSubTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置品牌商品列表
     */
    private void setGoodsData(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        // A null or empty list returns without touching the RecyclerView, which then keeps any
        // goods from an earlier bind.
        if (goodsList != null && goodsList.size() > 0) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding leaves exactly one copy of the shared decoration, however
            // many times this runs.
            recycler_super_bran_goods.removeItemDecoration(itemDecoration);
            recycler_super_bran_goods.addItemDecoration(itemDecoration);
            if (goodsAdapter != null) {
                LogUtil.d("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                // An existing adapter only receives the new list. The listener and the adapter
                // already on the RecyclerView from the first call stay in place.
                goodsAdapter.setData(goodsList);
            } else {
                LogUtil.d("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsList);
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        HomePageModulesDataBean.NormGoodsBean goodsBean = goodsAdapter.getItem(position);
                        int overdue = goodsBean.getOverdue();
                        // The detail page opens only for a non-zero overdue, and a click on an
                        // item with 0 does nothing. The intent carries the goods id and from-type
                        // 20011.
                        if (overdue != 0) {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(goodsBean.getId());
                            intentGoodsDetailBean.setFromType(20011);
                            IntentUtil.startGoodsDetail(activity, intentGoodsDetailBean);
                        }
                    }
                });
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * 绘制超级品牌
     */
    private void updateSuperBrandInfo() {
        if (moduleInfo != null) {
            // The cast expects a FrameLayout parent. The row wraps its content in height, fills
            // the parent in width, and takes its margins from module info through dp2px.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            int margin_top = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int margin_bottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            layoutParams.setMargins(0, margin_top, 0, margin_bottom);
            LogUtil.d("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + margin_top);
            LogUtil.d("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + margin_bottom);
            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);

            String bg_image = moduleInfo.getBg_image();
            String bgColor = moduleInfo.getBg_color();
            // With no image, an empty color gives the color_white resource and a parseable color
            // is used as given. An unparseable color prints its stack trace and falls back to
            // color_white.
            if (TextUtils.isEmpty(bg_image)) { //无背景图
                if (TextUtils.isEmpty(bgColor)) { //无背景色
                    linear_super_brand_bac.setBackgroundColor(context.getResources()
                            .getColor(R.color.color_white));
                } else { //有背景色
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bgColor));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources()
                                .getColor(R.color.color_white));
                    }
                }
            } else { //有背景图
                // With an image URL, bg_color is ignored. Glide loads the image, and the
                // ViewTarget sets its current drawable as the layout's background, not as image
                // content.
                Glide.with(context)
                        .load(bg_image)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }
            //加载商户logo
            String logo = moduleInfo.getLogo();
            // The logo goes into the store icon through PicLoadUtil with dp2px(4.0) and
            // CornerType.ALL.
            PicLoadUtil.load(context, DensityUtil.dp2px(4.0), 0, GlideRoundTransform.CornerType.ALL, logo, img_super_brand_store_icon);
            // Only the first module data entry is used. Null or empty data, or a null first entry,
            // leaves the title, subtitle and goods of an earlier bind in place.
            if (moduleData != null && moduleData.size() > 0) {
                HomePageModulesDataBean moduleDataBean = moduleData.get(0);
                if (moduleDataBean != null) {
                    styleTitle(moduleDataBean, tv_super_brand_title);
                    styleSubtitle(moduleDataBean, tv_super_brand_subtitle);
                    setGoodsData(moduleDataBean.getGoods_list());
                }
            }
        }
    }

    /**
     * 绑定数据
     */
    public void bindData(HomePageModulesListBean listBean) {
        this.listBean = listBean;
        // listBean must be non-null. Module info and data are read fresh on each bind and may be
        // null, which updateSuperBrandInfo checks before use.
        moduleInfo = this.listBean.getModule_info();
        moduleData = this.listBean.getModule_data();
        updateSuperBrandInfo();
    }

    @Override
    public void onClick(View view) {
    }
}
