/*
 * Checks the ddq screen and its index-page fragment against fixed server data. The round indicator
 * lists five rounds with the third selected, and the current round shows seven goods. A tap
 * switches rounds, an empty round shows the empty view, failed loads show error views that a
 * reload clears, and destroying clears the static views. The rule starts the server before each
 * test. The helpers find the fragment whose user-visible hint is true and wait until its recycler
 * has an adapter, since loading is asynchronous.
 */
package com.welbetec.shoppingguide.page.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.m;
import android.support.v4.app.p;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewListView;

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
public class DdqPagesTest {

    /**
     * Each entry is a round's time and state text, with " *" on the selected one; the third round
     * is selected at start.
     */
    private static final List<String> ROUNDS = Arrays.asList("00:00 已开抢", "08:00 已开抢", "10:00 已开抢 *",
            "15:00 即将开始", "20:00 即将开始");
    /**
     * Title and state text of the seven goods the current round shows, in list order.
     */
    private static final List<String> CURRENT_GOODS = Arrays.asList("连衣裙 夏季新款 碎花长裙 马上抢",
            "保湿 补水 面膜 20片 马上抢", "蓝牙 耳机 降噪 长续航 马上抢", "充电宝 快充 大容量 马上抢",
            "保温杯 不锈钢 大容量 马上抢", "螺蛳粉 袋装 5包 马上抢", "辣条 小包装 组合 马上抢");

    @Rule
    public final TestServer server = new TestServer();

    /**
     * The first fragment whose user-visible hint is true, or null while there is none; the cast
     * requires that fragment to be an IndexDdqNewListView.
     */
    private static IndexDdqNewListView shownPage(p manager) {
        for (m fragment : manager.getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return (IndexDdqNewListView) fragment;
            }
        }
        return null;
    }

    private static RecyclerView waitForGoods(p manager) {
        // Calls shownPage again on each check, so it follows a page swap made by tapping a round.
        TestServer.waitUntil(() -> shownPage(manager) != null && shownPage(manager).getRecyclerView().getAdapter() != null);
        return shownPage(manager).getRecyclerView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each goods shown: its title and state. */
    private static List<String> goods(RecyclerView list) {
        List<String> goods = new ArrayList<>();
        // Reads only attached children, so goods scrolled out of the recycler's area are not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            goods.add(text(list.getChildAt(i), R.id.tv_goods_title) + " " + text(list.getChildAt(i), R.id.tv_ddq_goods_state));
        }
        return goods;
    }

    /** Each round in the indicator: its time, its state and a star when selected. */
    private static List<String> rounds(View root) {
        ViewGroup indicator = (ViewGroup) root.findViewById(R.id.recycler_indicator);
        List<String> rounds = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) indicator.getChildAt(i);
            // Takes each item's first two children as the time and state labels; isSelected marks
            // the current round.
            rounds.add(((TextView) item.getChildAt(0)).getText() + " " + ((TextView) item.getChildAt(1)).getText()
                    + (item.isSelected() ? " *" : ""));
        }
        return rounds;
    }

    @Test
    public void theScreenShowsTheRoundsAndTheCurrentRoundsGoodsAndATapShowsAnotherRound() {
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The activity opens on the selected round's page, whose goods must match the current
        // list.
        assertEquals(CURRENT_GOODS, goods(waitForGoods(activity.n_())));
        assertEquals(ROUNDS, rounds(root));
        // Checks the price text of the first item, including its format.
        assertEquals("券后 ¥109.0", text(shownPage(activity.n_()).getRecyclerView().getChildAt(0), R.id.tv_goods_price));

        ((ViewGroup) root.findViewById(R.id.recycler_indicator)).getChildAt(3).performClick();
        // After a tap on the fourth round, its page replaces the shown one and lists four goods
        // that have not started.
        assertEquals(Arrays.asList("坚果 大礼包 每日混合 即将开始", "口红 丝绒 哑光 即将开始", "数据线 三合一 编织 即将开始",
                "智能手环 心率 血氧 即将开始"), goods(waitForGoods(activity.n_())));
        // Selection moves with the tap, so the fourth round now carries the star.
        assertEquals("15:00 即将开始 *", rounds(root).get(3));

        ((ViewGroup) root.findViewById(R.id.recycler_indicator)).getChildAt(4).performClick();
        // The fifth round has no goods: its recycler has an adapter but no children, and the empty
        // view shows.
        assertEquals(0, waitForGoods(activity.n_()).getChildCount());
        assertEquals(View.VISIBLE, shownPage(activity.n_()).getEmptyView().getVisibility());
    }

    @Test
    public void theIndexPageShowsTheCurrentRoundWithItsFloatButtonAndRefreshes() {
        // A bare FragmentActivity hosts the fragment alone, without DdqActivity around it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexDdqNewFragment page = IndexDdqNewFragment.newInstance("ddq");
        activity.n_().beginTransaction().add(android.R.id.content, page).commit();
        RecyclerView list = waitForGoods(page.m());
        assertEquals(CURRENT_GOODS, goods(list));
        assertEquals(ROUNDS, rounds(page.getView()));

        // Scrolling needs a measured list; before layout its height is 0.
        TestServer.waitUntil(() -> list.getHeight() > 0);
        // Scrolls past every item, after which the float button shows the goods count.
        list.scrollBy(0, 10000);
        View floatButton = page.getView().findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        // Seven goods, so the current count reads 7 at the bottom of the list.
        assertEquals("7", text(floatButton, R.id.tv_float_btn_num_current));

        // Then waits until the page clears the refreshing state, and checks the list still shows
        // the same goods.
        shownPage(page.m()).getSwipeLayout().setRefreshing(true);
        TestServer.waitUntil(() -> !shownPage(page.m()).getSwipeLayout().isRefreshing());
        assertEquals(CURRENT_GOODS, goods(list));
    }

    @Test
    public void failedLoadsShowTheErrorViewsAndReloadRecovers() throws Exception {
        // Stopped before the activity is built, so its first load fails.
        server.stop();
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_error_reload);
        // The error layout shows once the failed request's result reaches the main looper.
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // Restarts on the same port, so the address the app already holds works again.
        server.start();
        activity.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(CURRENT_GOODS, goods(waitForGoods(activity.n_())));
        // A successful reload hides the screen-level error layout again.
        assertEquals(View.GONE, error.getVisibility());

        // Stopped again so the second round's own load fails, which tests the per-page error view
        // rather than the screen's.
        server.stop();
        ((ViewGroup) activity.findViewById(R.id.recycler_indicator)).getChildAt(1).performClick();
        IndexDdqNewListView round = shownPage(activity.n_());
        TestServer.waitUntil(() -> round.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server.start();
        round.getReloadButton().performClick();
        // The second round has five goods once its reload succeeds.
        assertEquals(5, waitForGoods(activity.n_()).getChildCount());
        assertEquals(View.GONE, round.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void theScreenAndTheIndexPageLetGoOfTheirViewsWhenDestroyed() {
        ActivityController<DdqActivity> screen = Robolectric.buildActivity(DdqActivity.class).setup();
        waitForGoods(screen.get().n_());
        // Runs the full teardown, so onDestroy has run before the static view references are
        // checked.
        screen.pause().stop().destroy();
        assertNull(DdqActivity.getRelativeFloatBtn());
        assertNull(DdqActivity.getAppBarLayout());

        ActivityController<FragmentActivity> index = Robolectric.buildActivity(FragmentActivity.class).setup();
        IndexDdqNewFragment page = IndexDdqNewFragment.newInstance("ddq");
        index.get().n_().beginTransaction().add(android.R.id.content, page).commit();
        waitForGoods(page.m());
        index.pause().stop().destroy();
        // Destroying the host activity destroys the fragment too, which must also clear its
        // statics.
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
    }
}
