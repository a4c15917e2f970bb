/*
 * Turns the app's navigation requests into activity starts or tab switches. startJump dispatches
 * on a jump type. Search and web build intents for their screens. The goods-list case sets static
 * state and switches IndexActivity's home tab, and three fixed screens share one branch that only
 * picks the class. showCollect and the goods-list case cast the activity to IndexActivity, so they
 * only work when called from that activity.
 */
package com.welbetec.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.welbetec.shoppingguide.cache.push.CategoryIdStore;
import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.page.ddq.DdqActivity;
import com.welbetec.shoppingguide.page.detail.GoodsDetailActivity;
import com.welbetec.shoppingguide.page.index.aindex.IndexActivity;
import com.welbetec.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.welbetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.welbetec.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.welbetec.shoppingguide.page.pin.PinActivity;
import com.welbetec.shoppingguide.page.pin.PinWebActivity;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebContract;
import com.welbetec.shoppingguide.page.rank.SnapUpNewActivity;
import com.welbetec.shoppingguide.page.search.GoodsSearchProActivity;

/**
 * Opens the app's screens.
 */
public class IntentUtil {

    /** The kinds of a jump (the category page's jump_type); the jump's value says what to show. */
    public static final int JUMP_SEARCH = 1;
    public static final int JUMP_GOODS_LIST = 2;
    public static final int JUMP_WEB = 3;
    public static final int JUMP_DDQ = 4;
    public static final int JUMP_RANK = 5;
    public static final int JUMP_HALF_FARE = 6;
    public static final int JUMP_PIN = 7;

    /** Opens the detail screen of the goods that the bean names. */
    public static void startGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The bean travels as an intent extra, so it must be Parcelable or Serializable for
        // putExtra to accept it.
        intent.putExtra(GoodsDetailActivity.INTENT_BEAN, bean);
        activity.startActivity(intent);
    }

    /** Opens the web page at the address in the app's web screen. */
    public static void startWebPage(Activity activity, String url, String title) {
        // Both keys come from PinWebContract, the web screen's contract; a null title is carried
        // as null.
        activity.startActivity(new Intent(activity, PinWebActivity.class)
                .putExtra(PinWebContract.EXTRA_URL, url).putExtra(PinWebContract.EXTRA_TITLE, title));
    }

    /** Shows the collect page in the activity's content, in place of the page shown there. */
    public static void showCollect(FragmentActivity activity) {
        ((IndexActivity) activity).showTab(IndexCollectFragment.class);
    }

    /**
     * Opens what a jump names: the goods found for the keyword (value), the home page's goods of
     * the category (value), the web page at the address (value), or the ddq, rank, half-fare or
     * pin screen; the title names the page. Another kind opens nothing.
     */
    public static void startJump(FragmentActivity activity, int type, String value, String title) {
        switch (type) {
            case JUMP_SEARCH:
                // A search word built from the value: name and describe both hold the keyword, and
                // act is set to 1.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(value);
                word.setDescribe(value);
                word.setAct(1);
                // The extra key is a literal and must match the key the search screen reads.
                activity.startActivity(new Intent(activity, GoodsSearchProActivity.class).putExtra("intent_search_data_from", word));
                break;
            case JUMP_GOODS_LIST:
                // As a push that names the category does.
                IndexActivity.isFromPush = true;
                // The category and the push flag are set before the tab switch and the resume
                // call, so both run with the new category already stored.
                CategoryIdStore.setCid(value);
                ((IndexActivity) activity).showTab(IndexHomeFragment.class);
                IndexHomeFragment.resumeTodayPage();
                break;
            case JUMP_WEB:
                startWebPage(activity, value, title);
                break;
            case JUMP_DDQ:
                activity.startActivity(new Intent(activity, DdqActivity.class));
                break;
            case JUMP_RANK:
            case JUMP_HALF_FARE:
            case JUMP_PIN:
                // Rank picks SnapUpNewActivity and pin picks PinActivity; half-fare falls through
                // to HalfFareNewActivity.
                Class<?> screen = type == JUMP_RANK ? SnapUpNewActivity.class : type == JUMP_PIN ? PinActivity.class : HalfFareNewActivity.class;
                // All three get only the title, under PinWebContract's title key; the jump's value
                // is not passed.
                activity.startActivity(new Intent(activity, screen).putExtra(PinWebContract.EXTRA_TITLE, title));
                break;
            // Other types, such as 0 or 8, start nothing and throw nothing.
            default:
                break;
        }
    }
}
