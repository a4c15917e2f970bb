/*
 * Tests the top-sellers activity, one pager page per category. open() starts it with a title in
 * "intent_title". shownPage() picks the pager fragment whose visible hint is set, and goods()
 * reads its adapter, returning null until a page is shown so the waits can poll. The tests cover
 * the category tabs, rank order on the first tab, switching tabs, and recovery from a failed first
 * load.
 */
package com.welbetec.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.m;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    @Rule
    public final TestServer server = new TestServer();

    private SnapUpNewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra("intent_title", "Top sellers");
        return Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
    }

    private static SnapUpListFragment shownPage(SnapUpNewActivity activity) {
        // Assumes every fragment with the visible hint is a SnapUpListFragment; the cast fails
        // otherwise.
        for (m fragment : activity.n_().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return (SnapUpListFragment) fragment;
            }
        }
        return null;
    }

    private static GoodsListAdapter goods(SnapUpNewActivity activity) {
        SnapUpListFragment page = shownPage(activity);
        return page == null ? null : (GoodsListAdapter) page.getRecyclerView().getAdapter();
    }

    private static void waitForGoods(SnapUpNewActivity activity) {
        TestServer.waitUntil(() -> goods(activity) != null && goods(activity).getItemCount() > 0);
    }

    @Test
    public void showsTheCategoriesAsTabsAndTheFirstTabsGoodsInRankOrder() {
        SnapUpNewActivity activity = open();
        waitForGoods(activity);

        assertEquals("Top sellers", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        ViewGroup strip = (ViewGroup) activity.getTabLayout().getChildAt(0);
        // Seven tabs, from "全部" first to "数码" last.
        assertEquals(7, strip.getChildCount());
        assertEquals("全部", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("数码", ((TextView) strip.getChildAt(6)).getText().toString());

        GoodsListAdapter adapter = goods(activity);
        // The first tab lists twenty goods, and each of the first three has rank equal to its
        // index plus one: index 0 is rank 1.
        assertEquals(20, adapter.getItemCount());
        List<String> top = Arrays.asList("辣条 小包装 组合", "男士 棉袜 五双装", "螺蛳粉 袋装 5包");
        for (int i = 0; i < top.size(); i++) {
            NormGoodsBean item = adapter.getItem(i);
            assertEquals(top.get(i), item.getTitle());
            assertEquals(i + 1, item.getRank());
        }

        // The wait passes only once the newly visible tab 6 page has goods, because shownPage
        // follows the visible hint.
        strip.getChildAt(6).performClick();
        waitForGoods(activity);
        assertEquals(6, goods(activity).getItemCount());
        assertEquals("数据线 三合一 编织", goods(activity).getItem(0).getTitle());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndReloadRecovers() throws Exception {
        // The server stops before the activity opens, so its first load fails.
        server.stop();
        SnapUpNewActivity activity = open();
        View error = activity.findViewById(R.id.linear_error_reload);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);

        server.start();
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitForGoods(activity);
        // After reload succeeds the error view is hidden again.
        assertEquals(View.GONE, error.getVisibility());
    }
}
