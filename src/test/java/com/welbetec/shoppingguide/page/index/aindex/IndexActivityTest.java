/*
 * Robolectric tests of the app's index screen. They cover the home tabs and pick page fetched from
 * the TestServer, a push-selected category and its order bar, and the tab chooser popup with
 * back-key handling. They also cover failed or bodiless answers with reload, the bottom tab bar,
 * and the pick adapter's super-brand row bound by hand. The home pager is reached through
 * IndexHomeFragment's static viewPager, so most tests first wait until it has an adapter. Answers
 * arrive asynchronously, and each check follows a TestServer.waitUntil on the condition it needs.
 */
package com.welbetec.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.m;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.google.gson.Gson;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.welbetec.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welbetec.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.welbetec.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.welbetec.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.welbetec.shoppingguide.page.index.home.HomeCategoryFragment;
import com.welbetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.welbetec.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePickGoods;
import com.welbetec.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * The push extra carries a category id, and null means no push category.
     */
    private static IndexActivity open(String pushCid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.INTENT_PUSH_CID, pushCid);
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private static void waitForTabs() {
        // The static pager gets an adapter only once the tabs have loaded. Every later read of
        // tabs or pages depends on this wait.
        TestServer.waitUntil(() -> IndexHomeFragment.viewPager.getAdapter() != null);
    }

    @Test
    public void startsOnHomeWithTheDaysCategoriesAsTabsAndThePickPagesModulesAndGoods() {
        IndexActivity activity = open(null);
        waitForTabs();
        // The first tab is the pick page, followed by the category tabs in the server's order.
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "美妆", "居家", "数码"),
                TestServer.texts(activity.findViewById(R.id.custom_smart_text_tab)));
        List<String> goods = Arrays.asList("螺蛳粉 袋装 5包", "纯棉 毛巾 四条装", "保湿 补水 面膜 20片",
                "果干 芒果干 独立包装", "牛肉干 手撕 风干", "数据线 三合一 编织");
        // Goods arrive after the modules, so the test waits until all six titles are under the
        // pager before indexing its texts.
        TestServer.waitUntil(() -> TestServer.texts(IndexHomeFragment.viewPager).containsAll(goods));
        List<String> pick = TestServer.texts(IndexHomeFragment.viewPager);
        // Texts come in view order: the module's title, subtitle and price at 0 to 2, then the
        // recommendation header and saving amount from index 5.
        assertEquals(Arrays.asList("品牌特卖", "大牌好货 低至五折", "券后 ¥34.9"), pick.subList(0, 3));
        assertEquals(Arrays.asList("为你推荐", "累计为用户省 ¥", "20480.00"), pick.subList(5, 8));
        // Dropping every text that is not a goods title leaves the titles in shown order. They
        // must equal the server's order exactly.
        pick.retainAll(goods);
        assertEquals(goods, pick);

        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The floating ad comes from a separate request, so its visibility is awaited. The close
        // button hides it at once.
        TestServer.waitUntil(() -> ad.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());

        // The search keyword also loads on its own. Once it shows, tapping the search bar starts
        // search with that hot word as a serializable extra.
        TestServer.waitUntil(() -> TestServer.texts(activity.findViewById(R.id.tv_search_keyword)).contains("男士"));
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("男士", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void aPushShowsItsCategoryWhoseOrderBarReSortsTheGoods() {
        // Push category 3 must select pager page 3 once the tabs load. The static isFromPush flag
        // must be cleared after that.
        IndexActivity activity = open("3");
        waitForTabs();
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.isFromPush);
        HomeCategoryFragment page = null;
        // Keeps the last fragment whose user-visible hint is set, which is the shown category
        // page. The cast assumes that page is a HomeCategoryFragment.
        for (m fragment : activity.n_().getFragments().get(0).m().getFragments()) {
            page = fragment.getUserVisibleHint() ? (HomeCategoryFragment) fragment : page;
        }
        GoodsListAdapter goods = (GoodsListAdapter) page.getRecyclerView().getAdapter();
        // The category answer has five goods, and the default order puts this title first.
        TestServer.waitUntil(() -> goods.getItemCount() == 5);
        assertEquals("坚果 大礼包 每日混合", goods.getItem(0).getTitle());
        // Child 2 of the order bar re-sorts by price. After the new answer a different title
        // leads, and each price is no lower than the one before.
        page.getOrderByView().getChildAt(2).performClick();
        TestServer.waitUntil(() -> goods.getItem(0).getTitle().equals("辣条 小包装 组合"));
        for (int i = 1; i < 5; i++) {
            assertTrue(goods.getItem(i - 1).getPrice() <= goods.getItem(i).getPrice());
        }
    }

    @Test
    public void theChooserSwitchesPageAndTheBackKeyClosesItBeforeLeaving() {
        IndexActivity activity = open(null);
        waitForTabs();
        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        // The deploy arrow opens the chooser, whose grid has one cell per tab, seven here.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(7, grid.getAdapter().getCount());
        // Picking cell 5 moves the pager to page 5. Idling the looper for a second lets delayed
        // work run, such as hiding the popup.
        grid.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the popup open, onKeyDown consumes back and only closes the popup. The activity
        // must keep running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());
        // With no popup, a full back press, down then up, finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadOfTheTabsShowsTheErrorViewAndReloadRecovers() throws Exception {
        // Stopping the server first makes the first tab fetch fail.
        server.stop();
        IndexActivity activity = open(null);
        View error = activity.findViewById(R.id.linear_error_reload);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // After restart, reload fetches the tabs again, and also the ad and keyword, which the
        // last wait checks.
        server.start();
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitForTabs();
        assertEquals(View.GONE, error.getVisibility());
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        TestServer.waitUntil(() -> TestServer.texts(activity.findViewById(R.id.tv_search_keyword)).contains("男士")
                && ad.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAnswerWithoutABodyShowsTheErrorView() throws Exception {
        // Port 0 takes any free local port. Every answer is 200 with length -1, meaning no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // The API client reads its base address from this system property, so the screen opened
        // next talks to the bodiless server.
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:" + empty.getAddress().getPort() + "/api");
        try {
            View error = open(null).findViewById(R.id.linear_error_reload);
            TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // stop(0) shuts the server down without waiting for exchanges, even if the assertion
            // fails.
            empty.stop(0);
        }
    }

    @Test
    public void tappingEachBottomTabShowsItsPage() {
        IndexActivity activity = open(null);
        ViewGroup bar = activity.findViewById(R.id.linear_index_tabs);
        List<Class<?>> types = Arrays.asList(IndexHomeFragment.class, IndexCategoryPro1Fg.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexEditorSayFragment.class, IndexCollectFragment.class, IndexPersonalFragment.class);
        // Tabs are clicked from last to first, so each step also proves the page shown before was
        // hidden. Only the fragment of the tapped tab's type may be visible.
        for (int i = types.size() - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            for (m page : activity.n_().getFragments()) {
                assertEquals(types.get(i) == page.getClass(), page.isVisible());
            }
        }
        bar.getChildAt(types.size() - 1).performClick();
        // From the personal page, the favourites entry must switch the shown page to the collect
        // fragment.
        activity.findViewById(R.id.linear_personal_favorite).performClick();
        for (m page : activity.n_().getFragments()) {
            assertEquals(page instanceof IndexCollectFragment, page.isVisible());
        }
    }

    @Test
    public void aSuperBrandRowShowsItsSubtitleAgainWhenReboundWithOne() {
        // A plain FragmentActivity only gives the adapter a context. The adapter is tested alone,
        // with no server.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Gson gson = new Gson();
        // %s takes the one module_data item, so both modules share type and background and differ
        // only in that item.
        String module = "{\"module_type\": \"super_brand\", \"module_info\": {\"bg_color\": \"#FFF3E0\"}, \"module_data\": [%s]}";
        HomePageModulesListBean countDown = gson.fromJson(String.format(module,
                "{\"show_count_down\": 1, \"subtitle\": {\"text\": \"限时\"}}"), HomePageModulesListBean.class);
        HomePageModulesListBean subtitled = gson.fromJson(String.format(module,
                "{\"subtitle\": {\"text\": \"大牌好货 低至五折\"}}"), HomePageModulesListBean.class);
        // An empty goods list and zero saving keep the bound data to the module under test.
        HomePickGoods goods = gson.fromJson("{\"saving\": 0, \"list\": []}", HomePickGoods.class);

        RecHomePickAdapter adapter = new RecHomePickAdapter(activity);
        adapter.setData(Arrays.asList(countDown), goods);
        // One holder is created and bound twice, as RecyclerView does when it reuses a holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        TextView subtitle = holder.itemView.findViewById(R.id.tv_super_brand_subtitle);
        // The countdown item hides the subtitle. Rebinding the same holder with a subtitled item
        // must show it again with the new text, so each bind has to restore what an earlier bind
        // hid.
        assertEquals(View.GONE, subtitle.getVisibility());
        adapter.setData(Arrays.asList(subtitled), goods);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("大牌好货 低至五折", subtitle.getText().toString());
    }
}
