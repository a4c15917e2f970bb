/*
 * Shows one goods' detail. initView reads the intent bean and binds the views, initData starts the
 * first load, and each load switches the loading and error views around an ApiClient request. The
 * request runs on an io thread and its result arrives on the main thread. Success fills the texts
 * and records the goods in FootprintStore; failure shows the reload view.
 */
package com.welbetec.shoppingguide.page.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.footprint.FootprintStore;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The detail of one goods, fetched by the id that the intent's {@link IntentGoodsDetailBean}
 * carries: picture, title, price and coupon. Each goods shown is recorded in the footprint; a
 * failure shows the error view, whose reload fetches again.
 */
public class GoodsDetailActivity extends BaseActivity {

    public static final String INTENT_BEAN = "intent_bean";

    private IntentGoodsDetailBean bean;
    private View linearLoading;
    private View linearErrorReload;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This bean supplies the goods id for every load, reloads included.
        bean = (IntentGoodsDetailBean) intent.getSerializableExtra(INTENT_BEAN);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_error_reload);
        tvTitle = (TextView) findViewById(R.id.tv_goods_detail_title);
        tvPrice = (TextView) findViewById(R.id.tv_goods_detail_price);
        tvCoupon = (TextView) findViewById(R.id.tv_goods_detail_coupon);
        // The activity is the click listener for both views, so onClick must handle both ids.
        findViewById(R.id.linear_goods_detail_back).setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadGoods();
    }

    private void loadGoods() {
        // The views are reset first, so a reload started from the error view hides that view and
        // shows loading again.
        linearLoading.setVisibility(View.VISIBLE);
        linearErrorReload.setVisibility(View.GONE);
        // A new client is made for each load, and its address comes from shop.api.base when that
        // is set. For example, id "5" sends r=goods/detail and id=5, plus app_id and sign.
        ApiClient.create(ApiClient.BASE_URL).getGoodsDetail(RequestParams.forRoute(this, "goods/detail", "id", bean.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NormGoodsBean>>() {
                    @Override
                    public void call(ApiResponse<NormGoodsBean> response) {
                        linearLoading.setVisibility(View.GONE);
                        showGoods(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure ends up here: network error, non-200 status, parse error or
                        // empty body.
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showGoods(NormGoodsBean goods) {
        tvTitle.setText(goods.getTitle());
        // Price and coupon go through string resources that format the double passed as their
        // argument.
        tvPrice.setText(getString(R.string.goods_price, goods.getPrice()));
        tvCoupon.setText(getString(R.string.goods_coupon, goods.getCoupon_value()));
        // The goods is recorded only after a successful fetch, so a failed load leaves no
        // footprint.
        FootprintStore.record(this, goods);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_goods_detail_back:
                finish();
                break;
            case R.id.btn_error_reload:
                // Reload repeats the whole request with the same id.
                loadGoods();
                break;
            default:
                break;
        }
    }
}
