package com.welbetec.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.page.detail.GoodsDetailActivity;
import com.welbetec.shoppingguide.page.index.aindex.IndexActivity;
import com.welbetec.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.welbetec.shoppingguide.page.pin.PinWebActivity;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebContract;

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

    /** Opens the web page at the address in the app's web screen. */
    public static void startWebPage(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, PinWebActivity.class)
                .putExtra(PinWebContract.EXTRA_URL, url).putExtra(PinWebContract.EXTRA_TITLE, title));
    }

    /** Shows the collect page in the activity's content, in place of the page shown there. */
    public static void showCollect(FragmentActivity activity) {
        ((IndexActivity) activity).showTab(IndexCollectFragment.class);
    }
}
