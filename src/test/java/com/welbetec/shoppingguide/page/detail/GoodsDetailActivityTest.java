/*
 * Robolectric tests of the goods detail screen and the browse footprint list that records what was
 * opened. Each test opens a BrowseGoodsActivity and launches details from it through IntentUtil.
 * It then builds the started detail from the intent Robolectric recorded and waits until that
 * screen's loading view is gone. listedIds cycles the footprint screen through pause and resume,
 * then reads goods ids back from its adapter. The ordering checks therefore see the list as the
 * screen shows it after returning from a detail.
 */
package com.welbetec.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * JUnit starts this server before each test and stops it after. The detail screens fetch their
     * goods from it, and an id it does not serve gives the error view.
     */
    @Rule
    public final TestServer server = new TestServer();

    /** Opens the detail as the home page's super-brand goods do, from the given screen. */
    private static GoodsDetailActivity openDetail(Activity from, String id) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setFromType(20011);
        IntentUtil.startGoodsDetail(from, bean);
        // Under Robolectric, starting an activity only records the intent on the caller's shadow.
        // startedDetail has to build the detail screen from that recorded intent.
        return startedDetail(from);
    }

    private static GoodsDetailActivity startedDetail(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so each call takes the next start
        // made from the given screen.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The detail answer arrives asynchronously. The loading view turns GONE for both success
        // and failure, so callers can then read the title or the error view.
        TestServer.waitUntil(() -> detail.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> listedIds(ActivityController<BrowseGoodsActivity> footprint) {
        // Pause and resume send the footprint screen through its resume path again, and the
        // expected ids rely on that. Idling the main looper runs work it posted before the adapter
        // is read.
        footprint.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) footprint.get().findViewById(R.id.recycler_browse_goods);
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        // Ids are collected in adapter order, position 0 first, so the result compares directly
        // with the expected newest-first list.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    @Test
    public void openedGoodsAreListedNewestFirstAndATapOpensTheDetailAgain() {
        // setup runs create, start and resume. Nothing has been browsed yet, so the empty view
        // shows.
        ActivityController<BrowseGoodsActivity> footprint = Robolectric.buildActivity(BrowseGoodsActivity.class).setup();
        BrowseGoodsActivity browse = footprint.get();
        View empty = browse.findViewById(R.id.relative_empty_base);
        assertEquals(View.VISIBLE, empty.getVisibility());

        GoodsDetailActivity nuts = openDetail(browse, "3");
        assertEquals("坚果 大礼包 每日混合", text(nuts, R.id.tv_goods_detail_title));
        assertEquals("券后 ¥49.0", text(nuts, R.id.tv_goods_detail_price));
        assertEquals("券 ¥30", text(nuts, R.id.tv_goods_detail_coupon));
        openDetail(browse, "6");

        // Goods 3 then 6 were opened, so newest first gives 6, 3. The empty view hides once the
        // list has entries.
        assertEquals(Arrays.asList("6", "3"), listedIds(footprint));
        assertEquals(View.GONE, empty.getVisibility());

        RecyclerView list = (RecyclerView) browse.findViewById(R.id.recycler_browse_goods);
        // Position 1 holds goods 3, and tapping it starts a new detail. Goods 3 moves to the front
        // and the list reads 3, 6, with no duplicate entry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("坚果 大礼包 每日混合", text(startedDetail(browse), R.id.tv_goods_detail_title));
        assertEquals(Arrays.asList("3", "6"), listedIds(footprint));
    }

    @Test
    public void aGoodsTheServerLacksShowsTheErrorViewAndIsNotRecorded() {
        ActivityController<BrowseGoodsActivity> footprint = Robolectric.buildActivity(BrowseGoodsActivity.class).setup();
        // The server has no goods 999, so the detail shows its error view.
        GoodsDetailActivity missing = openDetail(footprint.get(), "999");
        assertEquals(View.VISIBLE, missing.findViewById(R.id.linear_error_reload).getVisibility());
        // A failed detail is not recorded, so the footprint list stays empty.
        assertEquals(Arrays.asList(), listedIds(footprint));
    }
}
