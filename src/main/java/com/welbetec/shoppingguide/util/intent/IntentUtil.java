package com.welbetec.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens the app's screens.
 */
public class IntentUtil {

    /** Opens the detail screen of the goods that the bean names. */
    public static void startGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.INTENT_BEAN, bean);
        activity.startActivity(intent);
    }
}
