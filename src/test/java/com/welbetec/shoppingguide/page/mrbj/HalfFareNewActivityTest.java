/*
 * Tests the half-fare activity, one pager page per round. open() starts it with a title in
 * "intent_title". shownPage() picks the pager fragment whose visible hint is set, and goods()
 * reads that page's adapter, returning null until a page is shown so waits can poll it. The tests
 * check the round tabs, which round is selected on opening, refresh, and the error-then-empty
 * sequence of a failed round.
 */
package com.welbetec.shoppingguide.page.mrbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.m;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @Rule
    public final TestServer server = new TestServer();

    private static HalfFareNewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
                .putExtra("intent_title", "Half fare");
        return Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
    }

    private static HalfFareNewGoodsListFragment shownPage(HalfFareNewActivity activity) {
        // Assumes every fragment with the visible hint is a HalfFareNewGoodsListFragment; any
        // other type would throw on the cast.
        for (m fragment : activity.n_().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return (HalfFareNewGoodsListFragment) fragment;
            }
        }
        return null;
    }

    private static GoodsListAdapter goods(HalfFareNewActivity activity) {
        HalfFareNewGoodsListFragment page = shownPage(activity);
        return page == null ? null : (GoodsListAdapter) page.getRecyclerView().getAdapter();
    }

    private static void waitForGoods(HalfFareNewActivity activity) {
        TestServer.waitUntil(() -> goods(activity) != null && goods(activity).getItemCount() > 0);
    }

    @Test
    public void showsARoundPerTabSelectsTheRoundOnNowAndRefreshLoadsAgain() {
        HalfFareNewActivity activity = open();
        waitForGoods(activity);

        assertEquals("Half fare", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        ViewGroup strip = (ViewGroup) activity.getTabLayout().getChildAt(0);
        // Four rounds, from 08:00 first to 20:00 last.
        assertEquals(4, strip.getChildCount());
        assertEquals("08:00", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("20:00", ((TextView) strip.getChildAt(3)).getText().toString());

        // The pager opens on index 1, not 0. In these tests a page's round string is one more than
        // its tab index: index 1 gives "2" and index 3 gives "4".
        assertEquals(1, activity.getViewPager().getCurrentItem());
        assertEquals("2", shownPage(activity).getRushBuyRound().getRound());
        GoodsListAdapter adapter = goods(activity);
        assertEquals(4, adapter.getItemCount());
        assertEquals("蓝牙 耳机 降噪 长续航", adapter.getItem(0).getTitle());
        // Compared with a 0.001 tolerance because the price is a double.
        assertEquals(99.5, adapter.getItem(0).getPrice(), 0.001);

        // Emptying the adapter first means reaching four items again can only come from the
        // refresh reloading it.
        adapter.setData(Collections.emptyList());
        HalfFareNewGoodsListFragment page = shownPage(activity);
        page.getSwipeToLoadLayout().setRefreshing(true);
        TestServer.waitUntil(() -> adapter.getItemCount() == 4);
        // Refreshing has ended by the time the reloaded goods are in.
        assertFalse(page.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndReloadShowsTheEmptyRound() throws Exception {
        HalfFareNewActivity activity = open();
        waitForGoods(activity);

        // The server stops before the last tab is opened, so that round's first load fails.
        server.stop();
        ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildAt(3).performClick();
        HalfFareNewGoodsListFragment page = shownPage(activity);
        assertEquals("4", page.getRushBuyRound().getRound());
        TestServer.waitUntil(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // The error view replaces the loading view.
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());

        server.start();
        page.getReloadButton().performClick();
        // Round "4" has no goods, so a successful reload shows the empty view rather than a list.
        TestServer.waitUntil(() -> page.getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
